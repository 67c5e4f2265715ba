/*
 * Fills a RecyclerView with one row per FASTag order from `orders`, showing its barcode, customer
 * id, tag id and vehicle number as text. onCreateViewHolder inflates the row layout and wraps it
 * in an ImageHolder, which looks up every child view once. onBindViewHolder then copies the four
 * fields of the order at the given position into that holder's text views.
 */
package com.norbevel.norbevel.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.norbevel.norbevel.R
import com.norbevel.norbevel.model.FastagOrderModel

/**
 * getItemCount and onBindViewHolder both read the `orders` property directly, so the row count and
 * the row contents come from whatever list is assigned at the moment of each call.
 */
class LowBalanceFastagAdapter(var orders:List<FastagOrderModel>, var context: Context) :RecyclerView.Adapter<LowBalanceFastagAdapter.ImageHolder>(){
    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        // RecyclerView passes positions from 0 up to getItemCount minus one, which is orders.size
        // minus one, so the index stays in range while the list is unchanged.
        val detailsModel = orders[position]
        holder.tvBarcode.text = detailsModel.fastag_barcode_no
        holder.tvCustomerId.text = detailsModel.customer_id
        holder.tvTagId.text = detailsModel.tag_id
        holder.tvVehicleNumber.text=detailsModel.vehicle_no
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        // Passing attachToRoot false lets RecyclerView attach the row itself while the parent
        // still supplies the layout params.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_fastag_low_balance,parent,false)
        return ImageHolder(itemView)
    }

    override fun getItemCount() = orders.size

    /**
     * The id is the position itself, so row 3 gets id 3L no matter which order sits there.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * The findViewById lookups run once per inflated row, so a rebind only sets text on views that
     * are already found.
     */
    inner class ImageHolder(itemView: View) :RecyclerView.ViewHolder(itemView){
        val tvBarcode = itemView.findViewById<TextView>(R.id.item_lowbalance_item_tv_barcode)
        val tvVehicleNumber = itemView.findViewById<TextView>(R.id.item_lowbalance_item_tv_vehicle_number)
        val tvTagId = itemView.findViewById<TextView>(R.id.item_lowbalance_item_tv_tagid)
        val tvCustomerId = itemView.findViewById<TextView>(R.id.item_lowbalance_item_tv_customerid)
        val lbl_vhn = itemView.findViewById<TextView>(R.id.item_lowbalance_item_label_vhn)
        val lblBarcode = itemView.findViewById<TextView>(R.id.item_lowbalance_item_label_barcode)
        val lblTagid = itemView.findViewById<TextView>(R.id.item_lowbalance_item_label_tagid)
        val lblCustid = itemView.findViewById<TextView>(R.id.item_lowbalance_item_label_custid)
        val chassisNumber = itemView.findViewById<TextView>(R.id.item_lowbalance_item_tv_chassis)
        val chassisLayout = itemView.findViewById<LinearLayout>(R.id.item_lowbalance_item_layout_chassis)
        val btnrecharge = itemView.findViewById<Button>(R.id.item_lowbalance_item_btn_recharge)

    }
}
