/*
 * Displays GPS device orders, one row per order, with customer, vehicle, device, installation,
 * amount, date, agent, referral and address details. Each holder looks up its twelve text views
 * once when it is created. onBindViewHolder then copies the fields of the order at that position
 * into them, and rows have no click handling.
 */
package com.norbevel.norbevel.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norbevel.norbevel.R
import com.norbevel.norbevel.model.GpsOrderListData

class GpsOrdersAdapter(
    var orders: List<GpsOrderListData>,
    var context: Context
) : RecyclerView.Adapter<GpsOrdersAdapter.ImageHolder>() {

    inner class ImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.item_gps_order_tv_cus_name)
        val tvCusType: TextView = itemView.findViewById(R.id.item_gps_order_tv_cus_type_name)
        val vehicleType: TextView = itemView.findViewById(R.id.item_gps_order_tv_vehicle_type_name)
        val deviceType: TextView = itemView.findViewById(R.id.item_gps_order_tv_device_type_name)
        val qty: TextView = itemView.findViewById(R.id.item_gps_order_tv_device_qty)
        val installationType: TextView = itemView.findViewById(R.id.item_gps_order_tv_installation_type)
        val orderId: TextView = itemView.findViewById(R.id.item_gps_order_tv_id)
        val amount: TextView = itemView.findViewById(R.id.item_gps_order_tv_total_amount)
        val address: TextView = itemView.findViewById(R.id.item_gps_order_tv_address)
        val date: TextView = itemView.findViewById(R.id.item_gps_order_tv_date)
        val agentCode: TextView = itemView.findViewById(R.id.item_gps_order_tv_agent_id)
        val referralCode: TextView = itemView.findViewById(R.id.item_gps_order_tv_referral_code)
    }

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        holder.tvName.text = orders[position].cus_name
        holder.tvCusType.text = orders[position].cus_type_name
        holder.vehicleType.text = orders[position].vehicle_type_name
        holder.deviceType.text = orders[position].device_type_name
        holder.qty.text = orders[position].device_qty
        holder.installationType.text = orders[position].installation_type
        // The numeric id is turned into text first, because passing an Int to a TextView would be
        // read as a string resource ID.
        holder.orderId.text = orders[position].id.toString()
        holder.amount.setText(orders[position].total_amount)
        holder.referralCode.text = orders[position].referral_code
        // A null agent_id shows as a dash instead of an empty field.
        holder.agentCode.text = orders[position].agent_id ?: "-"
        // updated_at is shown exactly as received, with no date formatting.
        holder.date.text = orders[position].updated_at
        // Joins address, state and pincode with comma separators, so the values X, Y and Z appear
        // as "X, Y, Z".
        holder.address.text = orders[position].cus_address + ", " + orders[position].state + ", " + orders[position].pincode
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_gps_order, parent, false)
        return ImageHolder(view)
    }

    override fun getItemCount(): Int {
        return orders.size
    }
}
