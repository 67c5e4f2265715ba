/*
 * Shows each CustomerId as a row with first name and customer id. Tapping a row passes that
 * record's customer_id to the hosting CustomerIdListActivity's navigateToOtp.
 */
package com.norbevel.norbevel.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norbevel.norbevel.R
import com.norbevel.norbevel.activity.CustomerIdListActivity
import com.norbevel.norbevel.model.CustomerId

class CustomerIdAdapter(var orders: List<CustomerId>, var context: Context) :
    RecyclerView.Adapter<CustomerIdAdapter.ImageHolder>() {

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        val record = orders[position]

        holder.name.text = orders[position].first_name
        holder.customerId.text = orders[position].customer_id

        // The record is captured at bind time. The cast requires the adapter's context to be a
        // CustomerIdListActivity; otherwise the click throws ClassCastException.
        holder.container.setOnClickListener {
            (context as CustomerIdListActivity).navigateToOtp(record.customer_id)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val v =
            LayoutInflater.from(parent.context).inflate(R.layout.item_customer_id, parent, false)
        return ImageHolder(v)
    }

    override fun getItemCount(): Int {
        return orders.size
    }

    /**
     * Item ids are the positions themselves, not derived from the customer data.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    inner class ImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val customerId: TextView = itemView.findViewById(R.id.item_cusid_tv_id)
        val name: TextView = itemView.findViewById(R.id.item_cusid_tv_name)
        val container: LinearLayout = itemView.findViewById(R.id.item_cusid_ll_container)
    }


}
