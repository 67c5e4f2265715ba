/*
 * Shows offers in a RecyclerView, one route_offer_item row per OfferModel. onCreateViewHolder
 * inflates the row, ImageHolder looks up its three text views once, and onBindViewHolder fills
 * them from offers at the given position.
 */
package com.norbevel.norbevel.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norbevel.norbevel.R
import com.norbevel.norbevel.model.OfferModel
import com.norbevel.norbevel.util.AppUtil

class RouteOffersAdapter(var offers: List<OfferModel>, var context: Context) :
        RecyclerView.Adapter<RouteOffersAdapter.ImageHolder>() {

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        // Each value goes through AppUtil.getFormattedText before display; for the discount, a
        // percentage of 15 is handed over as the string 15%.
        holder.tvName.text = AppUtil.getFormattedText(offers[position].name)
        holder.tvLocation.text = AppUtil.getFormattedText(offers[position].location)
        holder.tvDiscount.text = AppUtil.getFormattedText(offers[position].percentage.toString() + "%")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.route_offer_item, parent, false)

        return ImageHolder(v)
    }

    override fun getItemCount(): Int {
        // The row count follows offers; assigning a new list to offers does not redraw rows that
        // are already on screen.
        return offers.size
    }

    inner class ImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The casts happen once per holder, so binding only sets text and does not search the row
         * again.
         */
        val tvName: TextView = itemView.findViewById<View>(R.id.route_offer_item_name) as TextView
        val tvDiscount: TextView = itemView.findViewById<View>(R.id.route_offer_item_discount) as TextView
        val tvLocation: TextView = itemView.findViewById<View>(R.id.route_offer_item_location) as TextView

        init {
            itemView.setOnClickListener {

            }
        }
    }
}
