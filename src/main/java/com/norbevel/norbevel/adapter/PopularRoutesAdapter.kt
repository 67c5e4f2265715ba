/*
 * Lists RouteModel items as rows showing the first photo, a "from - to" title and an optional
 * theme, and opens MapRouteActivity for the tapped route. On a tap it first logs a "popular_route"
 * analytics event carrying the user id. It then packs the route's start and end coordinates as
 * LatLng extras and the two place names as string extras. Item data is read by the holder's
 * adapter position at click time, so it reflects the list as it stands at that moment.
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

import com.google.android.gms.maps.model.LatLng
import com.google.firebase.analytics.FirebaseAnalytics
import com.norbevel.norbevel.R
import com.norbevel.norbevel.activity.MapRouteActivity
import com.norbevel.norbevel.model.RouteModel
import com.norbevel.norbevel.util.AppUtil
import com.squareup.picasso.Picasso

import java.util.HashMap

class PopularRoutesAdapter(var popularRoutes: List<RouteModel>,
                           var context: Context)
    : RecyclerView.Adapter<PopularRoutesAdapter.ImageHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.all_item, parent, false)
        return ImageHolder(v)
    }

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        // An empty photo list or a null first path makes the row show the app icon instead of a
        // route photo.
        if(popularRoutes[position].photos.size>0 && popularRoutes[position].photos[0].path!=null) {
            Picasso.with(context)
                .load(popularRoutes[position].photos[0].path)
                .into(holder.ivImage)
        }else{
            Picasso.with(context)
                .load(R.drawable.ic_app_icon)
                .into(holder.ivImage)
        }

        // The title joins the two endpoint names, so from "A" and to "B" gives "A - B".
        holder.tvName.text = popularRoutes[position].from + " - " + popularRoutes[position].to

        if(popularRoutes[position].theme!=null){
            holder.tvTheme.visibility = View.VISIBLE
            holder.tvTheme.text = popularRoutes[position].theme
        } else {
            holder.tvTheme.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        return popularRoutes.size
    }

    inner class ImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.home_tv_name)
        val tvTheme: TextView = itemView.findViewById(R.id.home_tv_theme)
        val ivImage: ImageView = itemView.findViewById(R.id.home_iv_route)

        init {
            itemView.setOnClickListener {
                val bundle = Bundle()
                bundle.putString("user_id", AppUtil.getUserId(context))
                FirebaseAnalytics.getInstance(context).logEvent("popular_route", bundle)
                // LatLng is Parcelable, so each point travels as a single extra under FROM_LATLNG
                // or TO_LATLNG instead of separate latitude and longitude values.
                var fromLatLng = LatLng(popularRoutes.get(adapterPosition).fromlat,
                                        popularRoutes.get(adapterPosition).fromlng)
                var toLatLng = LatLng(popularRoutes.get(adapterPosition).tolat,
                                        popularRoutes.get(adapterPosition).tolng)
                var params = HashMap<String, String>()
                params.put("ROUTE", popularRoutes.get(adapterPosition).from + " - " + popularRoutes.get(adapterPosition).to)

                val intent = Intent(context, MapRouteActivity::class.java)
                intent.putExtra("FROM_LATLNG", fromLatLng)
                intent.putExtra("TO_LATLNG", toLatLng)
                intent.putExtra("FROM_NAME", popularRoutes.get(adapterPosition).from)
                intent.putExtra("TO_NAME",  popularRoutes.get(adapterPosition).to)
                // Starting an activity from a context that is not an Activity needs this flag, and
                // it is set here whatever the context is.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            }
        }
    }
}
