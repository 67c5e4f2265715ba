/*
 * Lists toll fee rows from FeesModel, one per entry in toll. Each row shows the name and single,
 * return and monthly prices, each prefixed with "Rs.". Rows are display-only, with no click
 * handling.
 */
package com.norbevel.norbevel.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.norbevel.norbevel.R
import com.norbevel.norbevel.model.FeesModel

class TollTimingsAdapter(var toll: List<FeesModel>, var context: Activity) :
    RecyclerView.Adapter<TollTimingsAdapter.ImageHolder>() {

    /**
     * Using the position as the view type means a row is never recycled into another position.
     * Each row is inflated for its own slot.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_toll_timing, parent, false)
        return ImageHolder(view)
    }

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        val model: FeesModel = toll[position]
        // The fee values are joined onto "Rs." by string concatenation, so each field shows in its
        // toString form with no number formatting.
        holder.single.text = "Rs." + model.single
        holder.twoway.text = "Rs." + model.returnfare
        holder.monthly.text = "Rs." + model.monthly
        holder.name.text = model.name
    }

    override fun getItemCount(): Int {
        return toll.size
    }

    inner class ImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.item_timing_tv_name)
        val single: TextView = itemView.findViewById(R.id.item_timing_tv_single)
        val twoway: TextView = itemView.findViewById(R.id.item_timing_tv_return)
        val monthly: TextView = itemView.findViewById(R.id.item_timing_tv_monthly)

    }
}
