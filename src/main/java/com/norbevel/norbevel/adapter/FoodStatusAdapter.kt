/*
 * Lists the food items of an order, one row per item, showing the count, the name and the price.
 * The adapter keeps the list and context passed to its constructor, inflates a checkout item
 * layout for each row, and writes each model's values into three text views when the row is bound.
 */
package com.norbevel.norbevel.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norbevel.norbevel.R
import com.norbevel.norbevel.model.OrderFoodItemModel

class FoodStatusAdapter : RecyclerView.Adapter<FoodStatusAdapter.ImageHolder> {
    var menus: List<OrderFoodItemModel>
    var context: Context

    constructor(menus: List<OrderFoodItemModel>, context: Context) {
        this.menus = menus
        this.context = context
    }

    inner class ImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val countTv: TextView
        val foodName: TextView
        val foodPrice: TextView

        init {
            countTv = itemView.findViewById(R.id.foodcheckout_item_tv_count)
            foodName = itemView.findViewById(R.id.foodcheckout_item_food_name)
            foodPrice = itemView.findViewById(R.id.foodcheckout_item_food_price)
        }
    }

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        val model = menus[position]
        // The prefixes are added as plain text, so a model with numberofitems 3 and price 120
        // shows "x 3" and "₹ 120"; the values get no further formatting.
        holder.countTv.text ="x "+ model.numberofitems
        holder.foodName.text = model.fooditem
        holder.foodPrice.text ="₹ "+ model.price
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.foodcheckout_item, parent, false)
        return ImageHolder(view)
    }

    override fun getItemCount(): Int {
        return menus.size
    }
}
