/*
 * Lists nearby restaurants, with one row per OutletModel showing a thumbnail and a name. When the
 * outlet is recommended, the row also shows its facility rating and score, or hides them if no
 * score exists. Takeaway and COVID-safe badges are made visible only when their flags equal 1. A
 * tap logs a "nearby_restaurant" Firebase Analytics event carrying the user id, then opens
 * DetailsActivity with the outlet's calculatedDistance as text, the outlet as a Serializable, and
 * the TYPE_SELECTED string.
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
import com.norbevel.norbevel.activity.DetailsActivity
import com.norbevel.norbevel.model.OutletModel
import com.norbevel.norbevel.util.AppUtil
import com.squareup.picasso.Picasso

import java.io.Serializable

class NearbyRestaurantsAdapter(
    var outlets: List<OutletModel>,
    var context: Context,
    val isWashroom: Boolean,
    val sourceLatLng: LatLng,
    val TYPE_SELECTED: String
) : RecyclerView.Adapter<NearbyRestaurantsAdapter.ImageHolder>() {
    var distance = ""

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        val outletModel = outlets[position]

        // Only the first picture is used, and an empty list skips loading entirely.
        if (outletModel.pic.isNotEmpty())
            Picasso.with(context).load(outletModel.pic[0].thumb).placeholder(R.drawable.all_ic_image_placeholder).into(holder.ivThumbnail)
        holder.tvName.text = outletModel.name
        val distanceText = "" + outletModel.calculatedDistance
        // Rating and score views are touched only for recommended outlets. For any other outlet,
        // these views keep the state they already have.
        if (outletModel.recommended == 1) {
            if (outletModel.facility_score != null){
                holder.tvRating.text = outletModel.facility_score.merchant_rating
                holder.tvScore.text = "Facility Score : ${outletModel.facility_score.merchant_total_score} / ${outletModel.facility_score.type_max_score}"
            }else{
                holder.tvRating.visibility = View.GONE
                holder.tvScore.visibility = View.GONE
            }
        }
        // The badges are only ever switched to VISIBLE here, so a flag other than 1 leaves them as
        // the layout or an earlier bind set them.
        if (outletModel.takeaway == 1) {
            holder.tvTakeAway.visibility = View.VISIBLE
        }
        if (outletModel.is_covid_19_safe == 1) {
            holder.tvCovid.visibility = View.VISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.nearby_restaurant, parent, false)
        return ImageHolder(itemView)
    }

    override fun getItemCount(): Int {
        return outlets.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position gets its own view type, so a holder is reused only for the position it was
     * created for.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class ImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName = itemView.findViewById<TextView>(R.id.near_rest_tv_name)
        val ivThumbnail = itemView.findViewById<ImageView>(R.id.near_rest_iv_image)
        val tvRating = itemView.findViewById<TextView>(R.id.near_rest_tv_ratings)
        val tvScore = itemView.findViewById<TextView>(R.id.near_rest_tv_score)
        val tvCovid = itemView.findViewById<TextView>(R.id.near_rest_tv_covid)
        val tvTakeAway = itemView.findViewById<TextView>(R.id.near_rest_tv_takeaway)

        init {
            // The listener reads adapterPosition when the tap happens, so it uses whichever outlet
            // the row currently shows.
            itemView.setOnClickListener {
                val bundle = Bundle()
                // The event bundle carries only the user id that AppUtil returns for this context,
                // under the key "user_id".
                bundle.putString("user_id", AppUtil.getUserId(context))

                // The event is logged before the activity starts, so it is recorded even if the
                // launch fails afterwards.
                FirebaseAnalytics.getInstance(context).logEvent("nearby_restaurant", bundle)
                val intent = Intent(context, DetailsActivity::class.java)
                // Concatenating with "" passes calculatedDistance through its plain string
                // conversion, with no rounding or " Km" suffix, unlike the two-decimal format
                // NearbyListAdapter uses.
                intent.putExtra("DISTANCE", "" + outlets[adapterPosition].calculatedDistance)
                // The cast throws ClassCastException at click time unless OutletModel implements
                // Serializable.
                intent.putExtra("OUTLET", outlets[adapterPosition] as Serializable)
                intent.putExtra("OUTLET_TYPE", TYPE_SELECTED)
                context.startActivity(intent)
            }
        }
    }
}
