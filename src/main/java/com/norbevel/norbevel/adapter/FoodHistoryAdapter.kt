/*
 * Shows a list of past food orders as rows, one row per order. Each row shows the outlet name, the
 * creation time, the total paid, the ordered items and a coloured status label. Tapping a row
 * passes that order's id to the hosting FoodOrderHistoryActivity. The adapter reads the orders and
 * context fields on every bind and every click, so replacing orders only shows up after
 * RecyclerView rebinds.
 */
package com.norbevel.norbevel.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.norbevel.norbevel.R
import com.norbevel.norbevel.activity.FoodOrderHistoryActivity
import com.norbevel.norbevel.model.FoodOrderModel

class FoodHistoryAdapter (
    var orders: List<FoodOrderModel>,
    var context: Context
) :
    RecyclerView.Adapter<FoodHistoryAdapter.ImageHolder>() {

    inner class ImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val outletNameTv: TextView =  itemView.findViewById(R.id.foodhistory_item_tv_outlet_name)
        val dateTv: TextView =  itemView.findViewById(R.id.foodhistory_item_tv_date)
        val priceTv: TextView =  itemView.findViewById(R.id.foodhistory_item_tv_price)
        val statusTv: TextView =  itemView.findViewById(R.id.foodhistory_item_tv_status)
        val orderedItemsTv: TextView = itemView.findViewById(R.id.foodhistory_item_tv_ordered_items)

        init {
            // The position is read when the row is tapped, not when it is bound, so the id follows
            // the row's current position. The context must be a FoodOrderHistoryActivity, or the
            // cast throws.
            itemView.setOnClickListener {
                (context as FoodOrderHistoryActivity).startStatusActivity(orders[adapterPosition].id)
            }
        }
    }

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        val model = orders[position]

        holder.outletNameTv.text = model.merchantname
        holder.dateTv.text = model.created_at.toString()
        // Prefixes the rupee sign to the amount the customer pays, for example "₹ 250".
        holder.priceTv.text = "\u20B9 " + model.price_breakup.tot_amt_cust_pays

        var items = ""

        for(foodItem in orders[position].orderitems){
            // Every entry except the last gets a trailing ", ". The last one is found by equality
            // with the final list element. For example, Dosa x2 and Tea x1 give "Dosa x 2, Tea x
            // 1".
            if(foodItem != orders[position].orderitems[orders[position].orderitems.size - 1])
                items = items + foodItem.fooditem + " x " + foodItem.numberofitems + ", "
            else
                items = items +  foodItem.fooditem + " x " + foodItem.numberofitems
        }

        holder.orderedItemsTv.text = items


        // The status is chosen from the accepted, declined, prepared and served flags. For
        // example, accepted=1, declined=0, prepared=1, served=0 gives orange "ORDER PREPARED".
        // When nothing has been accepted or declined, it shows green "ORDER PLACED".
        if(model.orderaccepted == 0 && model.orderdeclined == 0){
            holder.statusTv.setTextColor(ContextCompat.getColor(context, R.color.green))
            holder.statusTv.text = "ORDER\nPLACED"
        } else if(model.orderaccepted == 1 && model.orderdeclined == 0
            && model.prepared == 0 && model.served  == 0
        ){
            holder.statusTv.setTextColor(ContextCompat.getColor(context, R.color.blue))
            holder.statusTv.text = "ORDER\nACCEPTED"
        }else if(model.orderaccepted == 1 && model.orderdeclined == 0
            && model.prepared == 1 && model.served  == 0
        ){
            holder.statusTv.setTextColor(ContextCompat.getColor(context, R.color.orange))
            holder.statusTv.text = "ORDER\nPREPARED"
        }else if(model.orderaccepted == 1 && model.orderdeclined == 0
            && model.prepared == 1 && model.served  == 1
        ){
            holder.statusTv.setTextColor(ContextCompat.getColor(context, R.color.gray))
            holder.statusTv.text = "ORDER\nSERVED"
        }else if(model.orderaccepted == 0 && model.orderdeclined == 1
            && model.prepared == 0 && model.served  == 0
        ){
            holder.statusTv.setTextColor(ContextCompat.getColor(context, R.color.red))
            holder.statusTv.text = "ORDER\nDECLINED"
        }
    }

    /**
     * Passing false for attachToRoot leaves it to RecyclerView to add the inflated row to the
     * parent.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val inflater = LayoutInflater.from(parent.context)
        val imageLayout = R.layout.foodhistory_item

        return ImageHolder(
            inflater.inflate(imageLayout, parent, false)
        )
    }

    override fun getItemCount() = orders.size


}
