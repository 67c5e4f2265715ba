/*
 * Binds outlets along a route into route_item_overview rows and opens DetailsActivity when a row
 * is tapped. onBindViewHolder loads the first picture's thumbnail and builds a distance line and a
 * feature line, whose contents depend on outlet.type: restaurant, lodge or fuel pump. It also
 * shows or hides the recommended, take-away, COVID, rating and timing views. The click listener in
 * ImageHolder reads outlets at adapterPosition, so the list must still contain the tapped row when
 * the tap arrives.
 */
package com.norbevel.norbevel.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import at.grabner.circleprogress.CircleProgressView
import com.google.android.gms.maps.model.LatLng
import com.norbevel.norbevel.R
import com.norbevel.norbevel.activity.DetailsActivity
import com.norbevel.norbevel.model.OutletModel
import com.norbevel.norbevel.util.AppUtil
import com.norbevel.norbevel.util.OutletEnum
import com.squareup.picasso.Picasso

class RouteOutletListAdapter(var outlets: List<OutletModel>, var context: Context, val isWashroom: Boolean,
                             val sourceLatLng: LatLng, val TYPE_SELECTED: String) :
        RecyclerView.Adapter<RouteOutletListAdapter.ImageHolder>() {

    var distance = ""

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {

        val outlet = outlets[position]

        // Only the first picture is used, and the placeholder shows while it loads; with no
        // pictures, Picasso is not called for this row.
        if (outlet.pic.size > 0)
            Picasso.with(context).load(outlet.pic[0].thumb).placeholder(R.drawable.all_ic_image_placeholder).into(holder.ivThumbnail)

        holder.tvName.text = outlet.name

        var detail2 = ""
        // detail1 is the calculated distance turned into text by concatenating it onto an empty
        // string.
        var detail1 = "" + outlet.calculatedDistance

        if (outlet.recommended == 1) {
            holder.tvRecommended.visibility = View.VISIBLE
        }

        // Restaurant details are built only when the list is not for washrooms; for washrooms
        // detail2 stays empty and no restaurant badge is touched.
        if (outlet.type.equals(OutletEnum.RESTAURANT.ID)) {

            if (!isWashroom) {
                // Pure-veg wins: if both pureveg and nonveg are 1, only Pure-veg is added.
                if (outlet.pureveg == 1) {
                    detail2 += "Pure-veg "
                } else if (outlet.nonveg == 1) {
                    detail2 += "Veg & non-veg  "
                }

                // Later items carry their own bullet, so a pure-veg outlet that takes cards and
                // has AC reads Pure-veg •  Cards accepted  •  AC.
                if (outlet.creditcard == 1) {
                    detail2 += "•  Cards accepted  "
                }

                if (outlet.ac == 1) {
                    detail2 += "•  AC"
                }

                if (outlet.takeaway == 1) {
                    holder.tvTakeAway.visibility = View.VISIBLE
                }

                if (outlet.is_covid_19_safe == 1) {
                    holder.tvCovid.visibility = View.VISIBLE
                }

                // Empty detail lines are collapsed only inside this branch.
                if (detail1.length == 0) {
                    holder.tvDetails1.visibility = View.GONE
                }

                if (detail2.length == 0) {
                    holder.tvDetails2.visibility = View.GONE
                }
            }
        } else if (outlet.type.equals(OutletEnum.LODGE.ID)) {

            // Lodge features are added in the order AC, cards, UPI; a lodge with cards and UPI but
            // no AC reads •  Cards accepted  •  UPI.
            if (outlet.ac == 1) {
                detail2 += "AC "
            }

            if (outlet.creditcard == 1) {
                detail2 += "•  Cards accepted  "
            }

            if (outlet.upi == 1) {
                detail2 += "•  UPI"
            }

        } else if (outlet.type.equals(OutletEnum.FUEL_PUMP.ID)) {

            // A coco value of 1 adds Company owned outlet, then cards and UPI follow in the same
            // bullet format as for lodges.
            if (outlet.coco == 1) {
                detail2 += "Company owned outlet"
            }

            if (outlet.creditcard == 1) {
                detail2 += "•  Cards accepted  "
            }

            if (outlet.upi == 1) {
                detail2 += "•  UPI"
            }

        }

        holder.tvDetails1.text = detail1
        holder.tvDetails2.text = detail2

        // A present facility_score supplies both the star rating and the circular total score;
        // without it, the whole rating container is hidden.
        if (outlet.facility_score != null) {
            holder.ratingBar.rating = outlet.facility_score.merchant_rating.toFloat()
            holder.circleScore.value = outlet.facility_score.merchant_total_score.toFloat()
        } else {
            holder.ratingContainer.visibility = View.GONE
        }

        // Timing appears only when both opening and closing times exist; each is converted by
        // AppUtil.convertTimeToReadableFormat and the two are joined with a dash.
        if (outlet.open_at != null && outlet.close_at != null) {
            holder.tvTiming.visibility = View.VISIBLE
            holder.tvTiming.text = AppUtil.convertTimeToReadableFormat(outlet.open_at) + " - " + AppUtil.convertTimeToReadableFormat(outlet.close_at)
        } else {
            holder.tvTiming.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.route_item_overview, parent, false)

        return ImageHolder(v)
    }

    override fun getItemCount(): Int {
        return outlets.size
    }

    /**
     * Ids are positions, so an id names a slot in the list rather than a particular outlet.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Every position gets its own view type, so RecyclerView reuses a holder only for the same
     * position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }


    inner class ImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val tvName: TextView = itemView.findViewById<View>(R.id.neary_list_item_tv_name) as TextView
        val tvDetails1: TextView = itemView.findViewById<View>(R.id.nearby_list_item_tv_details1) as TextView
        val tvRecommended: TextView = itemView.findViewById<View>(R.id.nearby_list_item_tv_recommended) as TextView
        val tvDetails2: TextView = itemView.findViewById<View>(R.id.nearby_list_item_tv_details2) as TextView
        val ivThumbnail: ImageView = itemView.findViewById<View>(R.id.nearby_list_item_iv_image) as ImageView

        val ratingBar: RatingBar = itemView.findViewById<View>(R.id.neary_list_rating_bar) as RatingBar
        val circleScore: CircleProgressView = itemView.findViewById<View>(R.id.neary_list_item_circle_score) as CircleProgressView
        val tvTiming: TextView = itemView.findViewById<View>(R.id.neary_list_item_tv_timing) as TextView
        val tvCovid: TextView = itemView.findViewById<View>(R.id.neary_list_item_tv_covid) as TextView
        val tvTakeAway: TextView = itemView.findViewById<View>(R.id.neary_list_item_tv_takeaway) as TextView

        val ratingContainer: LinearLayout = itemView.findViewById<View>(R.id.neary_list_ll_rating) as LinearLayout

        init {
            // Sends the tapped outlet, its distance and TYPE_SELECTED to DetailsActivity as
            // DISTANCE, OUTLET and OUTLET_TYPE; putExtra with the outlet compiles only if
            // OutletModel is Parcelable or Serializable.
            itemView.setOnClickListener {
                val details = Intent(context, DetailsActivity::class.java)
                details.putExtra("DISTANCE", outlets[adapterPosition].calculatedDistance)
                details.putExtra("OUTLET", outlets[adapterPosition])
                details.putExtra("OUTLET_TYPE", TYPE_SELECTED)
                context.startActivity(details)
            }
        }
    }
}
