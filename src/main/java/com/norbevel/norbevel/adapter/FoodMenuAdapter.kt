/*
 * Shows an outlet's food menu, one row per dish, with a header, veg marker, price, availability
 * text and a plus/minus counter. Plus and minus change the count shown in the row and report the
 * dish to the hosting FoodMenuActivity's cart methods. The counter's text is the only place the
 * count is kept. Dishes marked unavailable are greyed out with their picker hidden. When isEnabled
 * is false, the whole row is disabled recursively. Each position gets its own view type, so
 * holders are not shared between positions.
 */
package com.norbevel.norbevel.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.norbevel.norbevel.R
import com.norbevel.norbevel.activity.FoodMenuActivity
import com.norbevel.norbevel.model.MenuModel
import com.norbevel.norbevel.model.OutletMenuModel

class FoodMenuAdapter(
    var menus: List<OutletMenuModel>,
    val menuTypes: List<MenuModel>,
    var context: Context,
    var isEnabled: Boolean
) : RecyclerView.Adapter<FoodMenuAdapter.ImageHolder>() {


    inner class ImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val menuNameTv: TextView = itemView.findViewById(R.id.foodmenu_item_menu_name)
        val menuContainer: LinearLayout = itemView.findViewById(R.id.foodmenu_item_container)
        val subMenuNameTv: TextView = itemView.findViewById(R.id.foodmenu_item_submenu_name)

        val countTv: TextView = itemView.findViewById(R.id.foodmenu_item_tv_count)

        val foodName: TextView = itemView.findViewById(R.id.foodmenu_item_food_name)
        val foodAvail: TextView = itemView.findViewById(R.id.foodmenu_item_food_availability)
        val foodPrice: TextView = itemView.findViewById(R.id.foodmenu_item_food_price)

        val plusBtn: ImageView = itemView.findViewById(R.id.foodmenu_item_btn_plus)
        val minusBtn: ImageView = itemView.findViewById(R.id.foodmenu_item_btn_minus)
        val numberPickerContainer: LinearLayout = itemView.findViewById(R.id.number_picker_container)

        val vegIv: ImageView = itemView.findViewById(R.id.foodmenu_iv_veg)
    }

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        val model = menus[position]

        // The model stores menutype and foodtype as strings, so the numeric ids are turned into
        // strings before comparing. A matching menu type supplies the menu name, and its foodtype
        // list supplies the sub-menu name.
        for(i in 0 until menuTypes.size) {
            if(model.menutype == menuTypes[i].menutype_id.toString()){
                holder.menuNameTv.text = menuTypes[i].menutype_name

                for(subMenu in menuTypes[i].foodtype){
                    if(model.foodtype == subMenu.foodtype_id.toString()){
                        holder.subMenuNameTv.text = subMenu.foodtype_name
                    }
                }
            }
        }

        // The menu name is always hidden, so only the sub-menu name can act as a header.
        holder.menuNameTv.visibility = View.GONE

        // The sub-menu header is hidden when the previous dish has the same foodtype. A run of
        // consecutive dishes of one type therefore shows the header only on its first row.
        if(position != 0){
            if(menus[position].foodtype == menus[position - 1].foodtype){
                holder.subMenuNameTv.visibility = View.GONE
            }
        }

        if(menus[position].veg == 1){
            holder.vegIv.setImageDrawable(context.getDrawable(R.drawable.ic_veg))
        }

        // This check runs after the veg one, so a dish with both flags set shows the non-veg icon.
        if(menus[position].non_veg == 1){
            holder.vegIv.setImageDrawable(context.getDrawable(R.drawable.ic_non_veg))
        }

        holder.foodPrice.text =  "\u20B9 " + model.price

        var availTxt = ""

        // For example, breakfast="1", lunch="0", dinner="1" gives "- Breakfast - Dinner ". An
        // alltime value of "1" overrides the separate flags.
        if(model.alltime == "1"){
           availTxt = "- Breakfast - Lunch - Dinner"
        }else{
            if(model.breakfast == "1")
                availTxt = "- Breakfast "

            if(model.lunch == "1")
                availTxt += "- Lunch "

            if(model.dinner == "1")
                availTxt += "- Dinner "
        }

        holder.foodName.text = model.foodname
        holder.foodAvail.text = "Availability : $availTxt"

        holder.plusBtn.setOnClickListener {
            // The count is parsed from the TextView and capped at 9. Only a tap that raises the
            // count adds the dish to the cart.
            if(holder.countTv.text.toString().toInt() < 9){
                val value = holder.countTv.text.toString().toInt() + 1
                holder.countTv.text = value.toString()

                (context as FoodMenuActivity).addMenuItemsToCart(model)
            }
        }

        holder.minusBtn.setOnClickListener {
             val value = holder.countTv.text.toString().toInt() - 1
             Log.d("****",value.toString())

             // The displayed count never drops below 0.
             if(value >= 0){
                 holder.countTv.text = value.toString()
             }

            (context as FoodMenuActivity).removeMenuItemsToCart(model)
        }

        // For an unavailable dish, only the container's direct children are disabled, and the
        // picker is made INVISIBLE so its space in the layout is kept.
        if(model.is_food_available == 0){
            holder.menuContainer.setBackgroundColor(ContextCompat.getColor(context,R.color.disabled_white))
            for(i in 0 until holder.menuContainer.childCount) {
                val child: View = holder.menuContainer.getChildAt(i)
                child.isEnabled = false
            }

            holder.numberPickerContainer.visibility = View.INVISIBLE
        }

        if(!isEnabled)
            disable(holder.menuContainer)
    }

    /**
     * The id is just the position, so it is stable only while the list is not reordered.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returning the position makes every row its own view type. A holder whose header was set to
     * GONE or whose controls were disabled is therefore never rebound to a different position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val inflater = LayoutInflater.from(parent.context)
        val imageLayout = R.layout.foodmenu_item

        return ImageHolder(
            inflater.inflate(imageLayout, parent, false)
        )
    }

    override fun getItemCount() = menus.size

    /**
     * Walks the tree depth first. Every nested ViewGroup is disabled and given the disabled
     * background, and each leaf view is disabled.
     */
    fun disable(layout: ViewGroup) {

        layout.isEnabled = false

        layout.setBackgroundColor(ContextCompat.getColor(context,R.color.disabled_white))

        for (index in 0 until layout.childCount) {
            val child = layout.getChildAt(index)

            if (child is ViewGroup) {
                disable(child)
            } else {
                child.isEnabled = false
            }
        }
    }
}
