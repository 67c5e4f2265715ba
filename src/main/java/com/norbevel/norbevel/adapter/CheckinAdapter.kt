/*
 * Binds a list of outlets to check-in rows: each row shows a thumbnail, name, distance, a feature
 * summary built from the outlet's type and flags, and an optional facility score. Tapping the
 * check-in button hands the outlet id to the hosting NearbyOutletsActvity. Tapping anywhere else
 * on the row opens AddReviewActivity for that outlet. The type argument only decides whether the
 * check-in button is hidden, and isWashroom only suppresses the restaurant summary.
 */
package com.norbevel.norbevel.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norbevel.norbevel.R
import com.norbevel.norbevel.activity.AddReviewActivity
import com.norbevel.norbevel.activity.NearbyOutletsActvity
import com.norbevel.norbevel.model.OutletModel
import com.norbevel.norbevel.util.OutletEnum
import com.squareup.picasso.Picasso

class CheckinAdapter(
    var outlets: List<OutletModel>,
    var context: Context,
    val isWashroom: Boolean,
    val type: String
) : RecyclerView.Adapter<CheckinAdapter.ImageHolder>() {

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        val model = outlets[position]

        // With type "REVIEW" the check-in button is hidden on every row, and nothing here sets it
        // back to visible.
        if (type.equals("REVIEW")) {
            holder.btnCheckin.visibility = View.GONE
        }

        // Only the first picture's thumbnail is loaded; with no pictures no load is made for the
        // image view.
        if (model.pic.size > 0) {
            Picasso.with(context)
                .load(model.pic[0].thumb)
                .placeholder(R.drawable.all_ic_image_placeholder)
                .into(holder.ivThumbnail)
        }
        holder.tvName.text = model.name
        // The distance is rounded to two decimals, so 3.456 becomes "3.46 Km".
        val string: String = String.format("%.2f", model.distance)
        val distText = string + " Km"

        if (model.recommended == 1)
            holder.tvRecommended.visibility = View.VISIBLE

        // Fragments are appended in a fixed order per outlet type. A restaurant with pureveg,
        // creditcard and ac all 1 gives "Pure-veg •  Cards accepted  •  AC", and a lodge with ac,
        // creditcard and upi gives "AC •  Cards accepted  •  UPI".
        var details = ""
        if (model.type == OutletEnum.RESTAURANT.ID) {
            if (!isWashroom) {
                // Pure-veg wins when both pureveg and nonveg are 1; with neither, no diet text is
                // added.
                when {
                    model.pureveg == 1 -> {
                        details = details.plus("Pure-veg ")
                    }
                    model.nonveg == 1 -> {
                        details = details.plus("Veg & non-veg  ")
                    }
                }
                if (model.creditcard == 1) {
                    details = details.plus("•  Cards accepted  ")
                }
                if (model.ac == 1) {
                    details = details.plus("•  AC")
                }
            }
        } else if (model.type == OutletEnum.LODGE.ID) {
            if (model.ac == 1) {
                details = details.plus("AC ")
            }
            if (model.creditcard == 1) {
                details = details.plus("•  Cards accepted  ")
            }
            if (model.upi == 1) {
                details = details.plus("•  UPI")
            }
        } else if (model.type == OutletEnum.FUEL_PUMP.ID) {
            if (model.coco == 1) {
                details = details.plus("Company owned outlet")
            }
            if (model.creditcard == 1) {
                details = details.plus("•  Cards accepted  ")
            }
            if (model.upi == 1) {
                details = details.plus("•  UPI")
            }
        }

        holder.tvDetails1.text = distText
        holder.tvDetails2.text = details

        // With a score, the text reads e.g. "Facility Score : 12 / 20" from merchant_total_score
        // and type_max_score; without one, both views are hidden.
        if (model.facility_score != null) {
            holder.tvRating.text = model.facility_score.merchant_rating
            holder.tvScore.text = "Facility Score : " + model.facility_score.merchant_total_score + " / " + model.facility_score.type_max_score
        } else {
            holder.tvRating.visibility = View.GONE
            holder.tvScore.visibility = View.GONE
        }

        // The cast fails unless the context is a NearbyOutletsActvity. The row's id is stored in
        // outletId before addDelitePoints is called.
        holder.btnCheckin.setOnClickListener {
            val nearbyActivity = (context as NearbyOutletsActvity)
            nearbyActivity.outletId = model.id
            nearbyActivity.addDelitePoints()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val v =
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.item_checkin,
                    parent, false
                )
        return ImageHolder(
            v
        )
    }

    override fun getItemCount(): Int {
        return outlets.size
    }

    inner class ImageHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        val tvName: TextView = itemView.findViewById(R.id.checkin_item_tv_name)
        val tvRating: TextView = itemView.findViewById(R.id.checkin_item_tv_ratings)
        val tvScore: TextView = itemView.findViewById(R.id.checkin_item_tv_score)
        val tvDetails1: TextView = itemView.findViewById(R.id.checkin_item_tv_details1)
        val tvRecommended: TextView = itemView.findViewById(R.id.checkin_item_tv_recommended)
        val tvDetails2: TextView = itemView.findViewById(R.id.checkin_item_tv_details2)
        val ivThumbnail: ImageView = itemView.findViewById(R.id.checkin_item_iv_image)
        val btnCheckin: Button = itemView.findViewById(R.id.checkin_item_btn_checkin)

        init {
            // The outlet is looked up by adapterPosition at click time, and its type is sent as an
            // Int under OUTLET_TYPE.
            itemView.setOnClickListener {
                val intent = Intent(
                    context,
                    AddReviewActivity::class.java
                )
                intent.putExtra("OUTLET_ID", outlets[adapterPosition].id)
                intent.putExtra("OUTLET_TYPE", outlets[adapterPosition].type.toInt())
                context.startActivity(
                    intent
                )
            }
        }

    }

    /**
     * Each position is its own view type, so RecyclerView reuses a holder only for the same
     * position, and the visibility changes made in binding stay with that position.
     */
    override fun getItemViewType(position: Int): Int = position

    override fun getItemId(position: Int): Long = position.toLong()

}
