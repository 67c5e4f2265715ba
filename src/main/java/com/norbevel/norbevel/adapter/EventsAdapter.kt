/*
 * Lists events as rows showing an image and a formatted name, and opens EventDetailActivity with
 * the tapped event. The image is the first photo's path when it exists and is non-null; otherwise
 * it is the app icon. Every bind therefore sets an image, so a recycled row never keeps a previous
 * event's picture.
 */
package com.norbevel.norbevel.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norbevel.norbevel.R
import com.norbevel.norbevel.activity.EventDetailActivity
import com.norbevel.norbevel.model.EventModel
import com.norbevel.norbevel.util.AppUtil
import com.squareup.picasso.Picasso

class EventsAdapter(var events: List<EventModel>, var context: Context) :
    RecyclerView.Adapter<EventsAdapter.ImageHolder>() {
    override fun onBindViewHolder(holder: ImageHolder, position: Int) {

        if (events[position].photos.size > 0 && events[position].photos[0].path!=null) {
            Picasso.with(context)
                .load(events.get(position).photos.get(0).path)
                .into(holder.ivImage)
        } else {
            Picasso.with(context)
                .load(R.drawable.ic_app_icon)
                .into(holder.ivImage)
        }
        holder.tvName.text = AppUtil.getFormattedText(events[position].eventname)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): EventsAdapter.ImageHolder {
        // Rows use the all_item layout, whose home_tv_name and home_iv_route views the holder
        // looks up.
        val v =
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.all_item,
                    parent, false
                )
        return ImageHolder(
            v
        )
    }

    override fun getItemCount(): Int {
        return events.size
    }

    inner class ImageHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.home_tv_name)
        val ivImage: ImageView = itemView.findViewById(R.id.home_iv_route)

        init {
            // The event is read by adapterPosition when tapped and passed whole as the EVENT
            // extra. FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the context is not
            // an Activity, such as an application context.
            itemView.setOnClickListener {
                val intent =
                    Intent(context, EventDetailActivity::class.java)
                intent.putExtra("EVENT", events[adapterPosition])
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(
                    intent
                )
            }
        }

    }
}
