/*
 * Shows a fixed list of coupons in a RecyclerView, binding each coupon's name and description into
 * a coupon_list row. Tapping a row's Apply button passes that row's coupon to the onItemClick
 * callback.
 */
package com.selviLix.android.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selviLix.android.R
import com.selviLix.android.data.Coupon
import com.google.android.material.button.MaterialButton

class CouponListAdapter(private val couponList: List<Coupon>) :
    RecyclerView.Adapter<CouponListAdapter.ViewHolder>() {

    /**
     * Stays null until a caller assigns it, and Apply taps do nothing until then.
     */
    var onItemClick: ((Coupon) -> Unit)? = null

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var title: TextView = itemView.findViewById(R.id.title)
        var description = itemView.findViewById<TextView>(R.id.description)
        var applyButton: MaterialButton = itemView.findViewById<MaterialButton>(R.id.apply).apply {
            setOnClickListener(::onApplyClicked)
        }

        private fun onApplyClicked(view: View?) {
            // bindingAdapterPosition is read at tap time, so the coupon matches the row's current
            // binding rather than the position it had when the holder was created.
            onItemClick?.invoke(couponList[bindingAdapterPosition])
        }
    }

    override fun getItemCount(): Int {
        return couponList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val coupon = couponList[position]
        holder.title.text = coupon.name
        holder.description.text = coupon.description
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.coupon_list, parent, false)
        return ViewHolder(view)
    }
}
