/*
 * Lists theme routes as all_item tiles and opens RouteListActivity with the whole tapped
 * ThemeRouteModel. Binding follows StateRouteAdapter: the first photo when its path is present,
 * the app icon otherwise, and the theme text as the label.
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
import com.norbevel.norbevel.activity.RouteListActivity
import com.norbevel.norbevel.model.ThemeRouteModel
import com.squareup.picasso.Picasso

class ThemeRoutesAdapter(var themeRoutes: List<ThemeRouteModel>, var context: Context) :
        RecyclerView.Adapter<ThemeRoutesAdapter.ImageHolder>() {

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {

        if (themeRoutes[position].photos.size > 0 && themeRoutes[position].photos[0].path != null) {
            Picasso.with(context).load(themeRoutes[position].photos[0].path).into(holder.ivImage)
        } else {
            Picasso.with(context).load(R.drawable.ic_app_icon).into(holder.ivImage)
        }

        // The label comes from the model's theme field.
        holder.tvName.text = themeRoutes[position].theme
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.all_item, parent, false)

        return ImageHolder(v)
    }

    override fun getItemCount(): Int {
        return themeRoutes.size
    }


    inner class ImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val tvName: TextView = itemView.findViewById<View>(R.id.home_tv_name) as TextView
        val ivImage: ImageView = itemView.findViewById<View>(R.id.home_iv_route) as ImageView

        init {
            itemView.setOnClickListener {
                val themeRouteList = Intent(context, RouteListActivity::class.java)
                themeRouteList.putExtra("TYPE", "THEME")
                // The state list passes a name and an id, but here the full model goes under
                // THEME, so putExtra needs ThemeRouteModel to be Parcelable or Serializable.
                themeRouteList.putExtra("THEME", themeRoutes[adapterPosition])
                // NEW_TASK is set because context is only a plain Context and may not be an
                // Activity.
                themeRouteList.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(themeRouteList)
            }
        }
    }
}
