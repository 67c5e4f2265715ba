/*
 * Lists states as all_item tiles, each with a name and a photo, and opens RouteListActivity for
 * the tapped state. onBindViewHolder picks the first photo's path or falls back to the app icon.
 * The click listener in ImageHolder logs an analytics event and then starts the activity with the
 * state's name as TITLE and its id. TYPE is set to STATE here, while ThemeRoutesAdapter sends
 * THEME to the same activity.
 */
package com.norbevel.norbevel.adapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.norbevel.norbevel.R
import com.norbevel.norbevel.activity.RouteListActivity
import com.norbevel.norbevel.model.StateModel
import com.norbevel.norbevel.util.AppUtil
import com.squareup.picasso.Picasso

class StateRouteAdapter(var stateRoutes: List<StateModel>, var context: Context) :
        RecyclerView.Adapter<StateRouteAdapter.ImageHolder>() {

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        // The first photo is loaded only when one exists and its path is not null; otherwise the
        // bundled app icon is loaded, so every bind gives the image view a new picture.
        if (stateRoutes[position].photos.size > 0 && stateRoutes[position].photos[0].path != null) {
            Picasso.with(context).load(stateRoutes[position].photos[0].path).into(holder.ivImage)
        } else {
            Picasso.with(context).load(R.drawable.ic_app_icon).into(holder.ivImage)
        }

        holder.tvName.text = stateRoutes[position].name
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.all_item, parent, false)

        return ImageHolder(v)
    }

    override fun getItemCount(): Int {
        return stateRoutes.size
    }

    inner class ImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val tvName: TextView = itemView.findViewById<View>(R.id.home_tv_name) as TextView
        val ivImage: ImageView = itemView.findViewById<View>(R.id.home_iv_route) as ImageView

        init {
            itemView.setOnClickListener {
                val bundle = Bundle()
                // Each tap first logs a statewise_route event to Firebase Analytics, carrying the
                // user id from AppUtil.getUserId, and only then navigates.
                bundle.putString("user_id", AppUtil.getUserId(context))
                FirebaseAnalytics.getInstance(context).logEvent("statewise_route", bundle)

                val intent = Intent(context, RouteListActivity::class.java)
                intent.putExtra("TITLE", stateRoutes[adapterPosition].name)
                intent.putExtra("ID", stateRoutes[adapterPosition].id)
                intent.putExtra("TYPE", "STATE")
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity,
                // since the adapter holds only a plain Context.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            }
        }
    }
}
