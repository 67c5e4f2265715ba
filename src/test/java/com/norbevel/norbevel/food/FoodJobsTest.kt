package com.norbevel.norbevel.food

import android.app.Activity
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.google.android.gms.maps.model.LatLng
import com.norbevel.backend.Backend
import com.norbevel.backend.TravelArea
import com.norbevel.norbevel.R
import com.norbevel.norbevel.activity.FoodCheckoutActivity
import com.norbevel.norbevel.activity.FoodMenuActivity
import com.norbevel.norbevel.activity.FoodOrderHistoryActivity
import com.norbevel.norbevel.activity.FoodStatusActivity
import com.norbevel.norbevel.activity.OrderFailedActivity
import com.norbevel.norbevel.activity.QuickFoodListActivity
import com.norbevel.norbevel.activity.QuickFoodRouteSelectionActivity
import com.norbevel.norbevel.util.AppConstants
import com.norbevel.norbevel.util.PreferenceHelper
import com.norbevel.testing.waitUntil
import com.razorpay.PaymentData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.Locale

/** Food ordering jobs (issue 5): menu, cart, checkout with coupon/points/payment, status and history, quick order. */
@RunWith(RobolectricTestRunner::class)
class FoodJobsTest {
    private val user = "5101"

    @Before fun setUp() {
        Backend.start()
        PreferenceHelper.getUserSP(RuntimeEnvironment.getApplication()).edit()
            .putString(PreferenceHelper.KEY_USER_ID, user).putString(PreferenceHelper.KEY_PHONE_NUMBER, "9000005101")
            .putString(PreferenceHelper.KEY_NAME, "Ravi").putString(PreferenceHelper.KEY_EMAIL, "ravi@mail.example")
            .putString(PreferenceHelper.KEY_LAT, "18.5204").putString(PreferenceHelper.KEY_LNG, "73.8567").commit()
    }

    private fun <T : View> Activity.v(id: Int): T = findViewById(id)

    private fun laidOut(rv: RecyclerView): RecyclerView {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1080, 20000)
        return rv
    }

    /** Opens the outlet's menu as DetailsActivity does and taps + on the named dishes. */
    private fun menuWith(type: String, vararg dishes: String, extras: Intent.() -> Unit = {}): FoodMenuActivity {
        val menu = Robolectric.buildActivity(FoodMenuActivity::class.java, Intent().putExtra("TYPE", type)
            .putExtra("TITLE", "Food Mall").putExtra("OUTLET_ID", 106).putExtra("ETA", 20).apply(extras)).setup().get()
        val rv = menu.v<RecyclerView>(R.id.foodmenu_rv_menu)
        waitUntil { rv.adapter != null }
        laidOut(rv)
        for (dish in dishes) {
            val row = (0 until rv.adapter!!.itemCount).map { rv.findViewHolderForAdapterPosition(it)!!.itemView }
                .first { it.findViewById<TextView>(R.id.foodmenu_item_food_name).text == dish }
            row.findViewById<View>(R.id.foodmenu_item_btn_plus).performClick()
        }
        return menu
    }

    private fun checkout(menu: FoodMenuActivity): FoodCheckoutActivity {
        menu.v<View>(R.id.foodmenu_ll_checkout).performClick()
        val c = Robolectric.buildActivity(FoodCheckoutActivity::class.java, shadowOf(menu).nextStartedActivity).setup().get()
        waitUntil { c.v<TextView>(R.id.foodcheckout_tv_grand_total).text.isNotEmpty() && c.v<TextView>(R.id.foodcheckout_tv_delite_points_available).text.isNotEmpty() }
        return c
    }

    private fun razorpaySuccess(orderId: String, paymentId: String, signature: String) = PaymentData().apply {
        for ((name, value) in listOf("setOrderId" to orderId, "setPaymentId" to paymentId, "setSignature" to signature))
            PaymentData::class.java.getDeclaredMethod(name, String::class.java).apply { isAccessible = true }.invoke(this, value)
    }

    /** Taps pay online and returns the Razorpay order the backend made for the checkout's amount. */
    private fun startRazorpay(c: FoodCheckoutActivity): String {
        val before = TravelArea.razorpayOrders.keys.toSet()
        c.v<Button>(R.id.foodcheckout_btn_checkout).performClick()
        c.v<Button>(R.id.checkout_bs_btn_razorpay).performClick()
        waitUntil { TravelArea.razorpayOrders.keys.any { it !in before } && shadowOf(c).peekNextStartedActivity() != null }
        // Razorpay's own checkout screen is opened; nothing pays unless the test says so
        assertEquals("com.razorpay.CheckoutActivity", shadowOf(c).nextStartedActivity.component!!.className)
        return TravelArea.razorpayOrders.keys.first { it !in before }
    }

    @Test fun regularOrderWithCouponPaidByRazorpayThenStatusAndHistory() {
        val menu = menuWith(AppConstants.REGULAR_FOOD_ORDER, "Veg Thali", "Veg Thali", "Filter Coffee")
        assertEquals("₹ 340.0", menu.v<TextView>(R.id.foodmenu_tv_price).text.toString())
        assertEquals("3 items", menu.v<TextView>(R.id.foodmenu_tv_itemcount).text.toString())
        val c = checkout(menu)
        assertEquals("₹ 340.00", c.v<TextView>(R.id.foodcheckout_tv_item_total).text.toString())
        assertEquals("₹ 357.00", c.v<TextView>(R.id.foodcheckout_tv_grand_total).text.toString())

        c.v<EditText>(R.id.foodcheckout_et_coupon_code).setText("NOSUCH")
        c.v<Button>(R.id.foodcheckout_btn_apply_coupon).performClick()
        waitUntil { c.v<TextView>(R.id.foodcheckout_tv_coupon_price).text.toString() == "Invalid Coupon Code" }
        c.v<EditText>(R.id.foodcheckout_et_coupon_code).setText("HD50")
        c.v<Button>(R.id.foodcheckout_btn_apply_coupon).performClick()
        waitUntil { c.v<TextView>(R.id.foodcheckout_tv_grand_total).text.toString() == "₹ 307.00" }

        val order = startRazorpay(c)
        assertEquals("30700", TravelArea.razorpayOrders[order]!!.first)
        c.onPaymentSuccess("pay_T1", razorpaySuccess(order, "pay_T1", TravelArea.sign("$order|pay_T1")))
        waitUntil { shadowOf(c).peekNextStartedActivity()?.component?.className == FoodStatusActivity::class.java.name }
        val statusIntent = shadowOf(c).nextStartedActivity
        val placed = TravelArea.orders.last()
        assertEquals(statusIntent.getStringExtra("order_id"), placed.id.toString())
        assertEquals("307.00", placed.fields["paid"])

        val statusScreen = Robolectric.buildActivity(FoodStatusActivity::class.java, statusIntent).setup()
        val status = statusScreen.get()
        waitUntil { status.v<TextView>(R.id.foodstatus_tv_otp).text.toString() == "OTP - " + placed.otp }
        TravelArea.advanceOrder(placed.id, "accept")
        val history = Robolectric.buildActivity(FoodOrderHistoryActivity::class.java).setup().get()
        val list = history.v<RecyclerView>(R.id.foodhistory_rv_orders)
        waitUntil { list.adapter != null }
        val latest = laidOut(list).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("ORDER\nACCEPTED", latest.findViewById<TextView>(R.id.foodhistory_item_tv_status).text.toString())
        assertEquals("₹ 307.00", latest.findViewById<TextView>(R.id.foodhistory_item_tv_price).text.toString())
        statusScreen.destroy()
    }

    @Test fun failedOrForgedPaymentShowsOrderFailed() {
        val c = checkout(menuWith(AppConstants.REGULAR_FOOD_ORDER, "Masala Dosa"))
        val order = startRazorpay(c)
        c.onPaymentError(2, "Payment failed", null)
        assertEquals(OrderFailedActivity::class.java.name, shadowOf(c).nextStartedActivity.component!!.className)
        val ordersBefore = TravelArea.orders.size
        c.onPaymentSuccess("pay_F1", razorpaySuccess(order, "pay_F1", "forged"))
        waitUntil { shadowOf(c).peekNextStartedActivity() != null }
        assertEquals(OrderFailedActivity::class.java.name, shadowOf(c).nextStartedActivity.component!!.className)
        assertEquals(ordersBefore, TravelArea.orders.size)
    }

    @Test fun fastagOtpPaymentAndDelitePoints() {
        TravelArea.points[user] = 200
        val c = checkout(menuWith(AppConstants.REGULAR_FOOD_ORDER, "Veg Thali", "Veg Thali", "Filter Coffee"))
        c.v<Button>(R.id.foodcheckout_btn_redeem_delite_points).performClick()
        waitUntil { c.v<TextView>(R.id.foodcheckout_tv_grand_total).text.toString() == "₹ 337.00" }

        c.v<Button>(R.id.foodcheckout_btn_checkout).performClick()
        c.v<EditText>(R.id.checkout_bs_et_vrn).setText("MH12AB1234")
        c.v<Button>(R.id.checkout_bs_btn_req_otp).performClick()
        waitUntil { c.v<View>(R.id.checkout_bs_ll_otp).visibility == View.VISIBLE }
        val otp = TravelArea.fastagOtps[c.transaction_ref_id]!!
        c.v<EditText>(R.id.checkout_bs_et_otp).setText(otp)
        c.v<Button>(R.id.checkout_bs_btn_pay).performClick()
        waitUntil { shadowOf(c).peekNextStartedActivity()?.component?.className == FoodStatusActivity::class.java.name }
        assertEquals("fastag", TravelArea.orders.last().fields["paidvia"])
        assertEquals(0, TravelArea.points[user])
    }

    @Test fun cartRulesAndEmptyCart() {
        val menu = menuWith(AppConstants.REGULAR_FOOD_ORDER)
        menu.v<View>(R.id.foodmenu_ll_checkout).performClick()
        assertNull(shadowOf(menu).nextStartedActivity)
        val item = menu.foodMenuAdapter.menus.first { it.foodname == "Masala Dosa" }
        menu.addMenuItemsToCart(item); menu.addMenuItemsToCart(item); menu.removeMenuItemsToCart(item)
        assertEquals(1, menu.cartMenuItems.single().count)
        menu.removeMenuItemsToCart(item)
        assertTrue(menu.cartMenuItems.isEmpty())
        assertEquals(0.0, menu.price, 0.0)
    }

    @Test fun tableOrderNeedsNoPayment() {
        val c = checkout(menuWith(AppConstants.QR_FOOD_ORDER, "Masala Dosa") { putExtra("TABLE_NO", 5) })
        c.v<Button>(R.id.foodcheckout_btn_checkout).performClick()
        waitUntil { shadowOf(c).peekNextStartedActivity()?.component?.className == FoodStatusActivity::class.java.name }
        assertEquals("none", TravelArea.orders.last().fields["paidvia"])
    }
}
