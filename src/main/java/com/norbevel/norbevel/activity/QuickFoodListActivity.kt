/*
 * Lists the restaurants between two points that accept orders and have quick items, and keeps a
 * cart of one outlet's items. QfoMenuAdapter receives this activity, and the public cart methods
 * are the way in: addMenuItemsToCart, removeMenuItemsToCart, setSelectedOutlet and updateETA. The
 * cart list, the price and the item count are kept in step by hand. Every change adjusts all
 * three, and showCart only redraws the last two. Checkout hands the cart, the price, the first
 * item's outlet id, the outlet name and the ETA to FoodCheckoutActivity.
 */
package com.norbevel.norbevel.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.maps.model.LatLng
import com.norbevel.norbevel.adapter.QfoMenuAdapter
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.databinding.ActivityQuickFoodListBinding
import com.norbevel.norbevel.model.OutletMenuModel
import com.norbevel.norbevel.model.QfoOutletModel
import com.norbevel.norbevel.util.AppConstants
import com.norbevel.norbevel.util.AppUtil
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Quick food order along a route (from QuickFoodRouteSelectionActivity or a TravelFragment food
 * route): the restaurants on the route with their quick items (QfoMenuAdapter), a cart of one
 * outlet's items and checkout as a QUICK_FOOD_ORDER.
 */
class QuickFoodListActivity : AppCompatActivity() {

    lateinit var binding: ActivityQuickFoodListBinding
    lateinit var fromLatLng: LatLng
    lateinit var toLatLng: LatLng
    /**
     * Holds only outlets that accept orders and have quick items. setSelectedOutlet looks up eta
     * here by merchant name.
     */
    val qfoOutlets: ArrayList<QfoOutletModel> = ArrayList()
    /**
     * Matched with contains and indexOf, so OutletMenuModel equality decides whether an add bumps
     * a count or appends an entry. Counts are stored on the model objects themselves.
     */
    val cartMenuItems: ArrayList<OutletMenuModel> = ArrayList()
    /**
     * Running totals, changed step by step and never recomputed from cartMenuItems.
     */
    var noOfItems = 0
    var price: Double = 0.0
    var selectedOutletName = ""
    /**
     * In minutes. It comes from the chosen outlet's eta or from updateETA.
     */
    var eta = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityQuickFoodListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        fromLatLng = intent.getParcelableExtra("FROM_LATLNG")!!
        toLatLng = intent.getParcelableExtra("TO_LATLNG")!!
        binding.qfoMenuTvTitle.text = intent.getStringExtra("FROM_NAME") + " - " + intent.getStringExtra("TO_NAME")
        binding.qfoMenuIvBack.setOnClickListener { onBackPressed() }
        binding.info.visibility = View.GONE
        binding.tvEmpty.visibility = View.GONE

        binding.qfoMenuLlCheckout.setOnClickListener {
            // Both checks keep an empty cart from reaching checkout.
            if (price > 0 && cartMenuItems.isNotEmpty()) {
                val checkoutIntent = Intent(this, FoodCheckoutActivity::class.java)
                checkoutIntent.putExtra("FOOD_ITEMS", cartMenuItems)
                checkoutIntent.putExtra("PRICE", price)
                // ceid must be a numeric string, and the first item stands for the whole cart's
                // outlet. setSelectedOutlet is what drops other outlets' items.
                checkoutIntent.putExtra("OUTLET_ID", cartMenuItems[0].ceid!!.toInt())
                checkoutIntent.putExtra("OUTLET_NAME", selectedOutletName)
                checkoutIntent.putExtra("ORDER_TYPE", AppConstants.QUICK_FOOD_ORDER)
                checkoutIntent.putExtra("ETA", eta)
                startActivity(checkoutIntent)
            } else {
                Toast.makeText(this, "Add items to your cart", Toast.LENGTH_SHORT).show()
            }
        }
        fetchQuickFoodOutlets()
    }

    private fun fetchQuickFoodOutlets() {
        binding.qfoMenuFlProgressbar.visibility = View.VISIBLE
        ApiService.create()
            .fetchQfoMenu(fromLatLng.latitude, fromLatLng.longitude, toLatLng.latitude, toLatLng.longitude)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                binding.qfoMenuFlProgressbar.visibility = View.GONE
                qfoOutlets.clear()
                // A success value other than the string "true" leaves the list empty, and the
                // empty state is shown.
                if (response.success == "true") qfoOutlets.addAll(response.data.filter { it.is_order_accepting == 1 && it.quick_items.isNotEmpty() })
                if (qfoOutlets.isEmpty()) {
                    binding.tvEmpty.visibility = View.VISIBLE
                } else {
                    binding.qfoMenuRvMenu.layoutManager = LinearLayoutManager(this)
                    // The adapter is rebuilt on each fetch and gets this activity for its cart
                    // calls.
                    binding.qfoMenuRvMenu.adapter = QfoMenuAdapter(qfoOutlets, this)
                }
            }, { error ->
                binding.qfoMenuFlProgressbar.visibility = View.GONE
                AppUtil.showSnackbar(binding.qfoMenuClParent, "Unable to fetch restaurants on this route")
                error.printStackTrace()
            })
    }

    fun addMenuItemsToCart(menuItem: OutletMenuModel) {
        // For example, adding an item priced "120" twice leaves one entry with count 2, price up
        // by 240.0 and noOfItems up by 2.
        if (cartMenuItems.contains(menuItem)) {
            val currentMenuItem = cartMenuItems[cartMenuItems.indexOf(menuItem)]
            currentMenuItem.count = currentMenuItem.count!! + 1
        } else {
            menuItem.count = 1
            cartMenuItems.add(menuItem)
        }
        price += menuItem.price!!.toDouble()
        noOfItems++
        showCart()
    }

    fun removeMenuItemsToCart(menuItem: OutletMenuModel) {
        // Removing an item not in the cart changes nothing. An entry whose count reaches zero
        // leaves the list.
        if (cartMenuItems.contains(menuItem)) {
            val currentMenuItem = cartMenuItems[cartMenuItems.indexOf(menuItem)]
            currentMenuItem.count = currentMenuItem.count!! - 1
            if (currentMenuItem.count == 0) {
                cartMenuItems.remove(menuItem)
            }
            price -= menuItem.price!!.toDouble()
            noOfItems--
            showCart()
        }
    }

    /** One order goes to one outlet: picking another outlet's item drops the earlier outlet's items from the cart. */
    fun setSelectedOutlet(outletName: String) {
        if (selectedOutletName.isNotEmpty() && selectedOutletName != outletName) {
            // The last cart entry decides which outlet is kept, so the new outlet's item must
            // already be added; otherwise nothing is dropped. For example, A items priced 50
            // (count 1) and 20 (count 3), then a B item: price falls by 50 + 60 = 110 and
            // noOfItems falls by 4.
            val others = cartMenuItems.filter { it.ceid != cartMenuItems.last().ceid }
            if (others.isNotEmpty()) {
                for (item in others) {
                    price -= item.price!!.toDouble() * item.count!!
                    noOfItems -= item.count!!
                }
                cartMenuItems.removeAll(others)
                Toast.makeText(this, "Your cart now holds items from $outletName only", Toast.LENGTH_SHORT).show()
                showCart()
            }
        }
        selectedOutletName = outletName
        // The ETA changes only when the name matches an outlet in the list.
        qfoOutlets.firstOrNull { it.merchant_name == outletName }?.let { eta = it.eta }
    }

    fun updateETA(result: String) {
        // result must be an integer string, because toInt throws otherwise.
        eta = result.toInt()
        binding.qfoMenuTvEta.text = "ETA $result mins"
    }

    private fun showCart() {
        // The price is shown as the raw Double; for example, 240.0 stays 240.0.
        binding.qfoMenuTvPrice.text = "\u20b9 $price"
        binding.qfoMenuTvItemcount.text = "$noOfItems items"
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base))
    }
}
