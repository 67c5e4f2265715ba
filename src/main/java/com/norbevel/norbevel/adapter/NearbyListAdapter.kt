/*
 * Shows a list of nearby outlets, with one row per OutletModel. Each row holds a thumbnail, the
 * name, the distance to two decimals, a details line built from the outlet's type-specific flags,
 * the opening hours or "24 hrs", and the facility rating and score. The category passed in as
 * TYPE_SELECTED_ID can force "24 hrs" for the whole list, and isWashroom hides the restaurant
 * details. Tapping a row opens DetailsActivity with that outlet's distance text, the outlet itself
 * as a Serializable, and the selected category id.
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
import com.norbevel.norbevel.activity.DetailsActivity
import com.norbevel.norbevel.model.OutletModel
import com.norbevel.norbevel.util.AppUtil
import com.norbevel.norbevel.util.OutletEnum
import com.squareup.picasso.Picasso

import java.io.Serializable

class NearbyListAdapter(
    var outlets: List<OutletModel>,
    var context: Context,
    val isWashroom: Boolean,
    val TYPE_SELECTED_ID: String
) : RecyclerView.Adapter<NearbyListAdapter.ImageHolder>() {
    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        val outletModel = outlets[position]
        // Only the first picture's thumb is loaded, and the placeholder shows until Picasso
        // finishes. An empty pic list means no load call is made at all.
        if (outletModel.pic.size > 0)
            Picasso.with(context).load(outletModel.pic[0].thumb)
                .placeholder(R.drawable.all_ic_image_placeholder).into(holder.ivThumbnail)
        holder.tvName.text = outletModel.name
        // String.format without a Locale uses the device default, so 3.14159 becomes "3.14 Km", or
        // "3,14 Km" in comma-decimal locales.
        var distance = (String.format("%.2f", outletModel.distance) + " Km")
        var details = ""
        // For a restaurant that is not a washroom listing, with pureveg 1, creditcard 1 and ac 1,
        // the details read "Pure-veg •  Cards accepted  •  AC". If isWashroom is true, the details
        // stay empty for restaurants.
        if (outletModel.type == OutletEnum.RESTAURANT.ID) {
            if (!isWashroom) {
                // `when` takes the first true branch, so pureveg wins when both pureveg and nonveg
                // are 1.
                when {
                    outletModel.pureveg == 1 -> details = "Pure-veg "
                    outletModel.nonveg == 1 -> details = "Veg & non-veg  "
                }
                if (outletModel.creditcard == 1) details += "•  Cards accepted  "
                if (outletModel.ac == 1) details += "•  AC"
            }
        } else if (outletModel.type == OutletEnum.LODGE.ID){
            // The first flag assigns and later flags append. With ac 0, creditcard 1 and upi 1,
            // the text is "•  Cards accepted  •  UPI".
            if (outletModel.ac == 1) details = "AC "
            if (outletModel.creditcard == 1) details += "•  Cards accepted  "
            if (outletModel.upi == 1) details += "•  UPI"
        } else if (outletModel.type == OutletEnum.FUEL_PUMP.ID){
            // The fuel pump branch follows the lodge pattern, with coco as the flag that starts
            // the text. Outlet types outside these three branches get an empty details line.
            if (outletModel.coco == 1) details = "Company owned outlet"
            if (outletModel.creditcard == 1) details += "•  Cards accepted  "
            if (outletModel.upi == 1) details += "•  UPI"
        }
        holder.tvDetails1.text = distance
        holder.tvDetails2.text = details
        // Toll, ATM and emergency are judged by the selected category, not by the outlet's own
        // type. Any of them shows "24 hrs" whatever roundtheclock, open_at and close_at hold.
        if (outletModel.roundtheclock == 1 || TYPE_SELECTED_ID == OutletEnum.TOLL.ID || TYPE_SELECTED_ID == OutletEnum.ATM.ID || TYPE_SELECTED_ID == OutletEnum.EMERGENCY.ID) {
            holder.tvTiming.text = "24 hrs"
        }else{
            // Both times must be present to show a range, and a missing one hides the timing view
            // entirely.
            if (outletModel.open_at != null && outletModel.close_at != null) {
                holder.tvTiming.visibility = View.VISIBLE
                holder.tvTiming.text = AppUtil.convertTimeToReadableFormat(outletModel.open_at) + " - " + AppUtil.convertTimeToReadableFormat(outletModel.close_at)
            } else {
                holder.tvTiming.visibility = View.GONE
            }
        }
        // A null facility_score hides both the rating and the score views, rather than leaving
        // them blank.
        if (outletModel.facility_score != null) {
            holder.tvRating.text = outletModel.facility_score.merchant_rating
            holder.tvScore.text = "Facility Score : ${outletModel.facility_score.merchant_total_score} / ${outletModel.facility_score.type_max_score}"
        } else {
            holder.tvRating.visibility = View.GONE
            holder.tvScore.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.nearby_item_overview,
            parent, false
        )
        return ImageHolder(itemView)
    }

    override fun getItemCount(): Int {
        return outlets.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView only reuses a
     * holder for the same position it was created for.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class ImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName = itemView.findViewById<TextView>(R.id.nearby_list_item_tv_name)
        val tvRating = itemView.findViewById<TextView>(R.id.nearby_list_item_tv_ratings)
        val tvScore = itemView.findViewById<TextView>(R.id.nearby_list_item_tv_score)
        val tvDetails1 = itemView.findViewById<TextView>(R.id.nearby_list_item_tv_details1)
        val tvRecommended = itemView.findViewById<TextView>(R.id.nearby_list_item_tv_recommended)
        val tvDetails2 = itemView.findViewById<TextView>(R.id.nearby_list_item_tv_details2)
        val ivThumbnail = itemView.findViewById<ImageView>(R.id.nearby_list_item_iv_image)
        val tvTiming = itemView.findViewById<TextView>(R.id.nearby_list_item_tv_timing)

        init {
            // The listener is set once per holder and reads adapterPosition at click time, so it
            // acts on the outlet currently bound to that row.
            itemView.setOnClickListener {
                val intent = Intent(context, DetailsActivity::class.java)
                // The distance is rebuilt in the same format as the row text, so the details
                // screen receives the same "x.xx Km" string.
                val distance = String.format("%.2f", outlets[adapterPosition].distance) + " Km"
                intent.putExtra("DISTANCE", distance)
                // The cast needs OutletModel to implement Serializable, and otherwise a
                // ClassCastException is thrown at click time.
                intent.putExtra("OUTLET", outlets[adapterPosition] as Serializable)
                // The extra carries the list's selected category id, not outletModel.type.
                intent.putExtra("OUTLET_TYPE", TYPE_SELECTED_ID)
                context.startActivity(intent)
            }
        }
    }
}
