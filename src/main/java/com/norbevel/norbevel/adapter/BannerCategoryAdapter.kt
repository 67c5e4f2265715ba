/*
 * Shows banner category names in a RecyclerView as tabs that can be selected. The row at
 * selectedPosition is drawn as white text on black, and every other row as black text on white.
 * Tapping a name moves the selection and redraws every row. The tapped name is then passed to the
 * hosting Context, which must implement CategoryClickListener.
 */
package com.norbevel.norbevel.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.norbevel.norbevel.R
import com.norbevel.norbevel.model.BannerCategoryResponseItem

class BannerCategoryAdapter(
    var titleList: List<BannerCategoryResponseItem>,
    var context: Context
) :
    RecyclerView.Adapter<BannerCategoryAdapter.ImageHolder>() {

    /**
     * It starts at 0, so the first category is highlighted before any tap. With an empty list no
     * row matches.
     */
    var selectedPosition = 0;

    inner class ImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName = itemView.findViewById<TextView>(R.id.tvTitle)
        val llContainer = itemView.findViewById<LinearLayout>(R.id.llContainer)

        init {
            itemView.setOnClickListener { }
        }
    }

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        // Both branches set the colours because holders are recycled. Otherwise a reused row could
        // keep a highlight from an earlier position.
        if (selectedPosition == position) {
            holder.llContainer.setBackgroundColor(Color.parseColor("#000000"))
            holder.tvName.setTextColor(context.getColor(R.color.white))
        } else {
            holder.llContainer.setBackgroundColor(Color.parseColor("#ffffff"))
            holder.tvName.setTextColor(context.getColor(R.color.black))
        }
        holder.tvName.text = titleList[position].name

        holder.tvName.setOnClickListener {
            // This uses the position captured when the row was bound. notifyDataSetChanged then
            // rebinds every row, which clears the old highlight and draws the new one.
            selectedPosition = position
            // The callback gets the displayed name text, not the item or its index.
            notifyDataSetChanged()
            // The hosting context is expected to implement CategoryClickListener
                (context as CategoryClickListener).onCategoryClicked(holder.tvName.text.toString())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        return ImageHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_banner_category, parent, false)
        )
    }

    override fun getItemCount() = titleList.size

    interface CategoryClickListener {
        fun onCategoryClicked(bannerCategory: String)
    }
}
