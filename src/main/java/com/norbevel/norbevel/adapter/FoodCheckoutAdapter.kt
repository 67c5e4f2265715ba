/*
 * Shows the checkout summary, one foodcheckout_item row per OutletMenuModel, giving the item name,
 * its quantity and its price. The models are only read, never changed, so the quantities and
 * prices shown are exactly those passed to the constructor.
 */
package com.norbevel.norbevel.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.norbevel.norbevel.R
import com.norbevel.norbevel.model.OutletMenuModel

class FoodCheckoutAdapter: RecyclerView.Adapter<FoodCheckoutAdapter.ImageHolder> {

    var menus:List<OutletMenuModel>
    var context:Context

    //: Constructor to pass list of menu items as parameter
    constructor(menus:List<OutletMenuModel>,context:Context){
        this.menus = menus
        this.context = context
    }


    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        val food = menus.get(position)
        holder.foodName.text = food.foodname
        // A count of 2 shows as "x 2".
        holder.countTv.text = "x "+food.count
        // The escape is the rupee sign, so a price of 120 shows as "₹ 120".
        holder.foodPrice.text = "\u20B9 "+food.price
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.foodcheckout_item, parent, false)
        return ImageHolder(view)
    }

    override fun getItemCount(): Int {
        return menus!!.size
    }
    /**
     * The three TextViews are looked up once per holder and reused on every bind.
     */
    inner class ImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val countTv : TextView
        val foodName : TextView
        val foodPrice : TextView

        init {
             countTv = itemView.findViewById<TextView>(R.id.foodcheckout_item_tv_count)
             foodName = itemView.findViewById<TextView>(R.id.foodcheckout_item_food_name)
             foodPrice = itemView.findViewById<TextView>(R.id.foodcheckout_item_food_price)

        }

    }
}
