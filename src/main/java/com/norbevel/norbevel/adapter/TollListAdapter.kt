/*
 * Shows one row per toll outlet with its name, a whole-kilometre distance from the user's saved
 * location, and a fixed "24 hrs" timing. Tapping a row opens TollDetailsActivity for that outlet.
 * The outlets list and context are public vars, so the list shown is whatever outlets holds when
 * the adapter binds a row.
 */
package com.norbevel.norbevel.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.norbevel.norbevel.R
import com.norbevel.norbevel.activity.TollDetailsActivity
import com.norbevel.norbevel.model.OutletModel
import com.norbevel.norbevel.util.AppUtil
import com.norbevel.norbevel.util.PreferenceHelper

import kotlin.math.roundToInt

class TollListAdapter(var outlets: List<OutletModel>, var context: Context) :
    RecyclerView.Adapter<TollListAdapter.ImageHolder>() {

    /**
     * Each position is its own view type, so RecyclerView only reuses a holder for the same
     * position. Scrolling therefore inflates a fresh row for each new position instead of
     * recycling one.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.toll_item_overview, parent, false)
        return ImageHolder(view)
    }

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        val model: OutletModel = outlets[position]
        holder.tvName.text = model.name
        holder.tvDistance.text =
            ((AppUtil.getDistance(
                PreferenceHelper.getUserSP(context).getString(PreferenceHelper.KEY_LAT, "")!!
                    .toDouble(), model.lat,
                PreferenceHelper.getUserSP(context).getString(PreferenceHelper.KEY_LNG, "")!!
                    .toDouble(), model.lng, 0.0, 0.0
            ).roundToInt()) / 1000).toString() + " Km"
        holder.tvTiming.text = "24 hrs"
    }

    override fun getItemCount(): Int {
        return outlets.size
    }

    inner class ImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.item_toll_details_tv_name)
        val tvDistance: TextView = itemView.findViewById(R.id.item_toll_details_tv_distance)
        val tvTiming: TextView = itemView.findViewById(R.id.item_toll_details_tv_timing)

        init {
            // The position is read when the row is clicked, not when it was bound. The outlet id
            // is passed as a string under "TOLL_ID".
            itemView.setOnClickListener {
                val intent = Intent(context, TollDetailsActivity::class.java)
                intent.putExtra("TOLL_ID", outlets[adapterPosition].id.toString())
                context.startActivity(intent)
            }
        }
    }
}
