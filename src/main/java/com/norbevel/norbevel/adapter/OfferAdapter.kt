/*
 * Shows each RouteAndOfferModel as a row with its first photo and formatted name, and turns a tap
 * into one of two actions chosen by the type string given at construction. With "BIKE_OFFERS" a
 * tap opens an OfferDialog filled with the item's offer details. With "ROUTE_OFFERS" it starts
 * OffersActivity with the item's name and id, and with any other type a tap does nothing. Both
 * paths read the item at the holder's adapter position at click time, so the list and that
 * position must agree when the click fires.
 */
package com.norbevel.norbevel.adapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.norbevel.norbevel.R
import com.norbevel.norbevel.activity.OffersActivity
import com.norbevel.norbevel.dialog.OfferDialog
import com.norbevel.norbevel.model.RouteAndOfferModel
import com.norbevel.norbevel.util.AppUtil
import com.squareup.picasso.Picasso

class OfferAdapter(
    var routeAndOffers: List<RouteAndOfferModel>,
    var context: Context,
    var type: String
) : RecyclerView.Adapter<OfferAdapter.ImageHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.all_item, parent, false)
        return ImageHolder(v)
    }

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        // Only the first photo is used; an empty photo list or a null first path makes the row
        // show the app icon instead.
        if (routeAndOffers[position].photos.size > 0 && routeAndOffers[position].photos[0].path != null) {
            Picasso.with(context)
                .load(routeAndOffers[position].photos[0].path)
                .into(holder.ivImage)
        } else {
            Picasso.with(context)
                .load(R.drawable.ic_app_icon)
                .into(holder.ivImage)
        }
        holder.tvName.text = AppUtil.getFormattedText(routeAndOffers[position].name)
    }

    override fun getItemCount(): Int {
        return routeAndOffers.size
    }

    inner class ImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.home_tv_name)
        val ivImage: ImageView = itemView.findViewById(R.id.home_iv_route)

        init {
            // The listener is attached once per holder, so the type and the item are read when the
            // click happens rather than when the row was bound.
            itemView.setOnClickListener {
                if (type.equals("BIKE_OFFERS")) {
                    // An empty Bundle and the event name are handed to AppUtil before the dialog
                    // is built.
                    AppUtil.logFirebaseEvent(Bundle(), "offers_bike_viewed", context)
                    val dialog = OfferDialog.newInstance(
                        routeAndOffers[adapterPosition].name,
                        routeAndOffers[adapterPosition].offercode,
                        routeAndOffers[adapterPosition].offer,
                        routeAndOffers[adapterPosition].description,
                        routeAndOffers[adapterPosition].url
                    )
                    // This cast requires the context to be an AppCompatActivity for bike offers;
                    // the dialog is shown through its support fragment manager under the tag
                    // "routeAndOffers".
                    dialog.show((context as AppCompatActivity).supportFragmentManager, "routeAndOffers")
                } else if (type.equals("ROUTE_OFFERS")) {
                    AppUtil.logFirebaseEvent(Bundle(), "offers_route_viewed", context)
                    val name = routeAndOffers[adapterPosition].name
                    val id = routeAndOffers[adapterPosition].id
                    val intent = Intent(context, OffersActivity::class.java)
                    intent.putExtra("NAME", name)
                    intent.putExtra("ID", id)
                    Log.d("*****id", "" + id)
                    // Starting an activity from a context that is not an Activity needs this flag,
                    // and it is set here whatever the context is.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                }
            }
        }
    }
}
