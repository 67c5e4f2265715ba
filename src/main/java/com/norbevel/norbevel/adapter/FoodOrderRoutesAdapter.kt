/*
 * Shows a list of food-order routes, each row naming a start and an end place, and opens a food
 * listing for the route the user taps. onCreateViewHolder inflates a row, and ImageHolder attaches
 * its click handler once per view. onBindViewHolder fills in the place names and sets up a switch
 * button that swaps the two ends inside the route model itself. A row tap logs an analytics event
 * and sends users who are not logged in to the login screen. Otherwise it starts
 * QuickFoodListActivity with the coordinates and names read from the list at the holder's current
 * position, so any earlier swap carries into that launch.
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
import com.norbevel.norbevel.R
import com.norbevel.norbevel.activity.NewLoginActivity
import com.norbevel.norbevel.activity.QuickFoodListActivity
import com.norbevel.norbevel.model.FoodOrderRouteModel
import com.norbevel.norbevel.util.AppUtil
import java.util.HashMap

class FoodOrderRoutesAdapter : RecyclerView.Adapter<FoodOrderRoutesAdapter.ImageHolder> {
    /**
     * Overwritten with the current row's place names on every bind, and read by the row click
     * handler for the analytics bundle; both start empty.
     */
    var source: String
    var destination: String
    var foodOrderRoutes: List<FoodOrderRouteModel>
    var context: Context

    constructor(foodOrderRoutes: List<FoodOrderRouteModel>, context: Context) {
        source = ""
        destination = ""
        this.foodOrderRoutes = foodOrderRoutes
        this.context = context
    }

    inner class ImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivBg: ImageView
        val ivSwitch: ImageView
        val tvDest: TextView
        val tvSrc: TextView

        init {
            tvSrc = itemView.findViewById(R.id.item_food_route_tv_src)
            tvDest = itemView.findViewById(R.id.item_food_route_tv_dest)
            ivSwitch = itemView.findViewById(R.id.item_food_route_iv_switch)
            ivBg = itemView.findViewById(R.id.item_food_route_iv_bg)
            // Registered once per inflated view rather than on each bind, so it finds its route
            // through adapterPosition at click time instead of capturing a model.
            itemView.setOnClickListener {
                val bundle = Bundle()
                bundle.putString("source", source)
                bundle.putString("destination", destination)
                AppUtil.logFirebaseEvent(bundle, "fo_route_viewed", context)
                // Users who are not logged in stop here, after the event has been logged; no route
                // data goes to the login screen.
                if (!AppUtil.isUserLoggedIn(context)) {
                    context.startActivity(Intent(context, NewLoginActivity::class.java))
                    return@setOnClickListener
                }
                // Coordinates are read at click time, so they reflect any swap already made by the
                // switch button.
                val from = LatLng(
                    foodOrderRoutes[adapterPosition].place_1_lat,
                    foodOrderRoutes[adapterPosition].place_1_lng
                )
                val to = LatLng(
                    foodOrderRoutes[adapterPosition].place_2_lat,
                    foodOrderRoutes[adapterPosition].place_2_lng
                )
                val params = HashMap<String, String?>()
                params["ROUTE"] = foodOrderRoutes[adapterPosition].place_1 +
                        " - " + foodOrderRoutes[adapterPosition].place_2
                // Example: for a route from A to B, after one switch tap this sends FROM_NAME B
                // and TO_NAME A, with the coordinates swapped to match.
                val intent = Intent(context, QuickFoodListActivity::class.java)
                intent.putExtra("FROM_LATLNG", from)
                intent.putExtra("TO_LATLNG", to)
                intent.putExtra(
                    "FROM_NAME",
                    foodOrderRoutes[adapterPosition].place_1
                )
                intent.putExtra(
                    "TO_NAME",
                    foodOrderRoutes[adapterPosition].place_2
                )
                intent.putExtra("TYPE", "FOOD_ORDER_ROUTE")
                context.startActivity(intent)
            }
        }
    }

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        // model is the same object held in foodOrderRoutes, so the switch listener below changes
        // the list's own data.
        val model = foodOrderRoutes[position]
        source = model.place_1
        destination = model.place_2
        holder.tvSrc.text = model.place_1
        holder.tvDest.text = model.place_2
        // Swaps the two ends of the bound model through a temporary copy of place 1, then
        // refreshes only this row's text. The adapter is not notified, and source and destination
        // are not updated. A second tap restores the original order.
        holder.ivSwitch.setOnClickListener(View.OnClickListener {
            val fromLat = model.place_1_lat
            val fromLong = model.place_1_lng
            val fromName = model.place_1
            model.place_1_lat = model.place_2_lat
            model.place_1_lng = model.place_2_lng
            model.place_2_lat = fromLat
            model.place_2_lng = fromLong
            model.place_1 = model.place_2
            model.place_2 = fromName
            holder.tvSrc.text = model.place_1
            holder.tvDest.text = model.place_2
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_food_order_route, parent, false)
        return ImageHolder(view)
    }

    override fun getItemCount(): Int {
        return foodOrderRoutes.size
    }
}
