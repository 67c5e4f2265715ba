/*
 * Lists an outlet's food menu and keeps a running cart for it. onCreate reads the order details
 * from the intent, then chains two requests: menu types first, then the outlet's menu, so the
 * adapter is built with both lists. The menu is sorted by food type and narrowed to items with
 * belongs_to_rfo == 1, and ordering is disabled when the ETA exceeds 45. addMenuItemsToCart and
 * removeMenuItemsToCart keep cartMenuItems, price and noOfItems in step and refresh the footer,
 * and checkout forwards the cart and total only once the total is positive.
 */
package com.norbevel.norbevel.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.norbevel.norbevel.R
import com.norbevel.norbevel.adapter.FoodMenuAdapter
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.model.MenuModel
import com.norbevel.norbevel.model.OutletMenuModel
import com.norbevel.norbevel.util.AppUtil

import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_food_menu.*
import kotlinx.android.synthetic.main.browse_menu_text.view.*
import kotlinx.android.synthetic.main.popup_browse_menu.view.*

class FoodMenuActivity : AppCompatActivity() {

    var outletId: Int = 0
    lateinit var title: String
    lateinit var orderType: String

    val foodMenuTypes: ArrayList<MenuModel> = ArrayList()
    lateinit var foodMenuAdapter: FoodMenuAdapter

    // noOfItems counts units, not distinct items, and price is the sum of unit prices. Adding an
    // item priced 120 twice gives noOfItems 2, price 240.0 and one cart entry with count 2.
    var noOfItems = 0
    var price: Double = 0.0

    val cartMenuItems: ArrayList<OutletMenuModel> = ArrayList()

    lateinit var menuPopup: PopupWindow
    // Both stay 0 unless the intent carries the extra, and 0 is still forwarded to checkout.
    var tableNo: Int = 0
    var eta: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_food_menu)

        // "TYPE" and "TITLE" are required: the !! throws if either is missing.
        orderType = intent.getStringExtra("TYPE")!!
        title = intent.getStringExtra("TITLE")!!
        outletId = intent.getIntExtra("OUTLET_ID", 0)
        if (intent.hasExtra("TABLE_NO")) {
            tableNo = intent.getIntExtra("TABLE_NO", 0)
        }
        if (intent.hasExtra("ETA")) {
            eta = intent.getIntExtra("ETA", 0)
        }

        // This uses the same threshold as canOrder in arrangeMenuList. An eta of 46 shows the info
        // view and blocks ordering, while 45 does neither.
        if (eta > 45) {
            info.visibility = View.VISIBLE
        }

        foodmenu_tv_title.text = title

        fetchFoodMenuTypes()

        foodmenu_ll_checkout.setOnClickListener {
            // With an empty cart the price is 0.0, so the tap does nothing.
            if (price > 0) {
                val checkoutIntent = Intent(this, FoodCheckoutActivity::class.java)
                // An ArrayList goes through the Serializable overload of putExtra, so every cart
                // entry must be serializable for the intent to be delivered.
                checkoutIntent.putExtra("FOOD_ITEMS", cartMenuItems)
                checkoutIntent.putExtra("PRICE", price)
                checkoutIntent.putExtra("OUTLET_ID", outletId)
                checkoutIntent.putExtra("OUTLET_NAME", title)
                checkoutIntent.putExtra("ORDER_TYPE", orderType)
                checkoutIntent.putExtra("TABLE_NO", tableNo)
                checkoutIntent.putExtra("ETA", eta)
                startActivity(checkoutIntent)
            }
        }
    }

    //Fetch food menu types
    private fun fetchFoodMenuTypes() {
        foodmenu_fl_progressbar.visibility = View.VISIBLE
        ApiService.create()
            .fetchMenuTypes()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ menuList ->
                foodmenu_fl_progressbar.visibility = View.GONE
                foodMenuTypes.addAll(menuList)

                // The outlet menu is requested only after the types arrive, so foodMenuTypes is
                // filled before the adapter is built. If the types request fails, the menu is
                // never requested.
                fetchFoodMenuOfOutlet()
            },
                { error ->
                    foodmenu_fl_progressbar.visibility = View.GONE
                    AppUtil.showSnackbar(foodmenu_cl_parent, "Unable to fetch menu items")
                    error.printStackTrace()
                })
    }

    //Fetch food menu of an outlet
    private fun fetchFoodMenuOfOutlet() {
        foodmenu_fl_progressbar.visibility = View.VISIBLE
        ApiService.create()
            .fetchFoodMenuOfOutlet(outletId.toString(), 0)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                foodmenu_fl_progressbar.visibility = View.GONE
                // A reply that arrives but is not marked "true" is both shown and reported through
                // AppUtil.logToSever, while transport errors below are only shown.
                if (response.success == "true") {
                    // The merchant name from the server replaces the title taken from the intent.
                    title = response.merchant.name
                    foodmenu_tv_title.text = title
                    arrangeMenuList(response.data)
                } else {
                    AppUtil.showSnackbar(foodmenu_cl_parent, response.message)
                    AppUtil.logToSever(
                        this@FoodMenuActivity,
                        foodmenu_fl_progressbar,
                        200,
                        localClassName,
                        "api/v1/fullmenu",
                        response.message,
                        "Food Order"
                    )
                }
            },
                { error ->
                    foodmenu_fl_progressbar.visibility = View.GONE
                    AppUtil.showSnackbar(foodmenu_cl_parent, "Unable to fetch menu items")
                    error.printStackTrace()
                })
    }

    // Arrange menulist
    private fun arrangeMenuList(menuList: List<OutletMenuModel>) {
        // sortedBy is stable, so items keep the server's order within each foodtype and each type
        // forms one contiguous run, which the browse jump relies on.
        val sortedList = menuList.sortedBy { it.foodtype }
        val filteredmenuList: ArrayList<OutletMenuModel> = ArrayList()

        for (menu in sortedList) {
            if (menu.belongs_to_rfo == 1) {
                filteredmenuList.add(menu)
            }
        }

        var canOrder = true
        if (eta > 45) {
            canOrder = false
        }

        // The set drops repeated names and keeps insertion order, so the popup lists types in
        // sorted-menu order. The !! throws if any kept item has a null foodtype_name.
        val foodTypeList: MutableSet<String> = mutableSetOf()
        for (menuItem in filteredmenuList) {
            foodTypeList.add(menuItem.foodtype_name!!)
        }

        foodMenuAdapter = FoodMenuAdapter(filteredmenuList, foodMenuTypes, this, canOrder)
        foodmenu_rv_menu.layoutManager = LinearLayoutManager(this)
        foodmenu_rv_menu.adapter = foodMenuAdapter

        foodmenu_btn_browse.setOnClickListener {
            showBrowsePopup(foodTypeList, filteredmenuList)
        }
    }

    private fun showBrowsePopup(
        foodTypeList: MutableSet<String>,
        filteredmenuList: ArrayList<OutletMenuModel>
    ) {

        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView = inflater.inflate(R.layout.popup_browse_menu, null)

        menuPopup = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
            true
        )
        menuPopup.animationStyle = R.style.popup_window_animation

        // Posting defers the popup until the parent has been attached and laid out, which
        // showAtLocation needs.
        foodmenu_cl_parent.post { menuPopup.showAtLocation(foodmenu_cl_parent, Gravity.CENTER, 10, 10) }

        // A fresh popup with its own rows is built on each tap of the browse button.
        for (foodType in foodTypeList) {
            val view = (getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.browse_menu_text,
                null
            )
            view.layoutParams =
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            view.browse_menu_text.text = foodType

            view.browse_menu_text.setOnClickListener {
                // Position falls back to 0 when no item matches. For types [Starter, Starter,
                // Main], tapping Main finds index 2 and scrolls there.
                var position = 0
                for (menuitem in filteredmenuList) {
                    if (menuitem.foodtype_name == foodType) {
                        position = filteredmenuList.indexOf(menuitem)
                        break
                    }
                }

                foodmenu_rv_menu.layoutManager!!.scrollToPosition(position)
                menuPopup.dismiss()
            }
            popupView.pop_browse_ll_container.addView(view)
        }
    }

    // contains and indexOf compare with OutletMenuModel's equals. When an equal entry is already
    // in the cart, that stored entry's count is raised, but the price is read from the argument.
    fun addMenuItemsToCart(menuItem: OutletMenuModel) {
        if (cartMenuItems.contains(menuItem)) {
            val index = cartMenuItems.indexOf(menuItem)
            val currentMenuItem: OutletMenuModel = cartMenuItems.get(index)
            currentMenuItem.count = currentMenuItem.count!! + 1
        } else {
            // The incoming object itself is stored, so its count is set to 1 here.
            menuItem.count = 1
            cartMenuItems.add(menuItem)
        }
        price += menuItem.price!!.toDouble()
        noOfItems++
        foodmenu_tv_price.text = "\u20b9 $price"
        foodmenu_tv_itemcount.text = "$noOfItems items"
    }

    // An item that is not in the cart is ignored, so the totals only drop for items added earlier.
    // An entry at count 1 drops to 0 and is removed, and its price is subtracted once.
    fun removeMenuItemsToCart(menuItem: OutletMenuModel) {
        if (cartMenuItems.contains(menuItem)) {
            val index = cartMenuItems.indexOf(menuItem)
            val currentMenuItem: OutletMenuModel = cartMenuItems.get(index)
            currentMenuItem.count = currentMenuItem.count!! - 1
            if (currentMenuItem.count == 0) {
                cartMenuItems.remove(menuItem)
            }
            price -= menuItem.price!!.toDouble()
            noOfItems--
            foodmenu_tv_price.text = "\u20b9 $price"
            foodmenu_tv_itemcount.text = "$noOfItems items"
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base))
    }
}
