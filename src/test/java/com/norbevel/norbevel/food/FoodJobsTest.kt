/*
 * These tests run food ordering end to end: menu and cart, checkout with coupon, points and three
 * ways of paying, then status, history, and table and route orders. Backend state comes from
 * TravelArea, whose maps of Razorpay orders, placed orders, points and OTPs are both read and set
 * by the tests to steer a payment. setUp starts the backend and stores user 5101 with a location
 * before each test; one route test moves that location. Helpers run in order: menuOf taps dishes,
 * checkout waits for the totals, and startRazorpay returns the new gateway order.
 */
package com.norbevel.norbevel.food

import android.app.Activity
import android.content.Intent
import android.content.DialogInterface
import android.os.AsyncTask
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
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
import com.norbevel.norbevel.activity.LandingActivity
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
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowPausedAsyncTask
import com.google.zxing.client.android.Intents

/** Food ordering jobs: menu, cart, checkout with coupon/points/payment, status and history, quick and table orders. */
@RunWith(RobolectricTestRunner::class)
class FoodJobsTest {
    /**
     * The user id is stored in the prefs and also keys the points map in TravelArea.
     */
    private val user = "5101"

    @Before fun setUp() {
        Backend.start()
        // no Play services advertising-id service on this device: Razorpay's checkout then goes on without it
        // (Robolectric would bind it with no binder, and Razorpay's task would hold AsyncTask's queue for good)
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
        // the device's id (a real device always has one; the home screen reads it)
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "5a1d0e2f3c4b6a7e")
        // The stored location is read by the screens that need one; the route test overwrites it
        // with a point on the expressway.
        PreferenceHelper.getUserSP(RuntimeEnvironment.getApplication()).edit()
            .putString(PreferenceHelper.KEY_USER_ID, user).putString(PreferenceHelper.KEY_PHONE_NUMBER, "9000005101")
            .putString(PreferenceHelper.KEY_NAME, "Ravi").putString(PreferenceHelper.KEY_EMAIL, "ravi@mail.example")
            .putString(PreferenceHelper.KEY_LAT, "18.5204").putString(PreferenceHelper.KEY_LNG, "73.8567").commit()
    }

    private fun <T : View> Activity.v(id: Int): T = findViewById(id)

    private fun laidOut(rv: RecyclerView): RecyclerView {
        // The width is EXACTLY 1080 and the height is AT_MOST 20000, so every row of a menu gets
        // bound and has a holder.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1080, 20000)
        return rv
    }

    /** Opens the outlet's menu as DetailsActivity does and taps + on the named dishes. */
    private fun menuWith(type: String, vararg dishes: String): FoodMenuActivity =
        menuOf(Intent().putExtra("TYPE", type).putExtra("TITLE", "Food Mall").putExtra("OUTLET_ID", 106).putExtra("ETA", 20), *dishes)

    private fun menuOf(intent: Intent, vararg dishes: String): FoodMenuActivity {
        val menu = Robolectric.buildActivity(FoodMenuActivity::class.java, intent).setup().get()
        val rv = menu.v<RecyclerView>(R.id.foodmenu_rv_menu)
        waitUntil { rv.adapter != null }
        laidOut(rv)
        // Every name in dishes is one tap, so passing a dish twice adds two of it. first() fails
        // if no bound row carries that name.
        for (dish in dishes) {
            val row = (0 until rv.adapter!!.itemCount).map { rv.findViewHolderForAdapterPosition(it)!!.itemView }
                .first { it.findViewById<TextView>(R.id.foodmenu_item_food_name).text == dish }
            row.findViewById<View>(R.id.foodmenu_item_btn_plus).performClick()
        }
        return menu
    }

    private fun checkout(menu: FoodMenuActivity): FoodCheckoutActivity {
        menu.v<View>(R.id.foodmenu_ll_checkout).performClick()
        // The checkout screen is built from the intent the menu queued.
        val c = Robolectric.buildActivity(FoodCheckoutActivity::class.java, shadowOf(menu).nextStartedActivity).setup().get()
        // The grand total and the available points both arrive asynchronously, and the tests read
        // both.
        waitUntil { c.v<TextView>(R.id.foodcheckout_tv_grand_total).text.isNotEmpty() && c.v<TextView>(R.id.foodcheckout_tv_delite_points_available).text.isNotEmpty() }
        return c
    }

    /**
     * The PaymentData setters are called reflectively, so the caller picks the signature: a real
     * one or a forged one.
     */
    private fun razorpaySuccess(orderId: String, paymentId: String, signature: String) = PaymentData().apply {
        for ((name, value) in listOf("setOrderId" to orderId, "setPaymentId" to paymentId, "setSignature" to signature))
            PaymentData::class.java.getDeclaredMethod(name, String::class.java).apply { isAccessible = true }.invoke(this, value)
    }

    /** Taps pay online and returns the Razorpay order the backend made for the checkout's amount. */
    private fun startRazorpay(c: FoodCheckoutActivity): String {
        // The Razorpay order keys are noted first, so the new key can be picked out after the tap.
        val before = TravelArea.razorpayOrders.keys.toSet()
        c.v<Button>(R.id.foodcheckout_btn_checkout).performClick()
        c.v<Button>(R.id.checkout_bs_btn_razorpay).performClick()
        // Both the backend order and the started checkout screen are awaited, because either one
        // can land first.
        waitUntil { TravelArea.razorpayOrders.keys.any { it !in before } && shadowOf(c).peekNextStartedActivity() != null }
        // Razorpay's own checkout screen is opened; nothing pays unless the test says so
        assertEquals("com.razorpay.CheckoutActivity", shadowOf(c).nextStartedActivity.component!!.className)
        return TravelArea.razorpayOrders.keys.first { it !in before }
    }

    @Test fun regularOrderWithCouponPaidByRazorpayThenStatusAndHistory() {
        val menu = menuWith(AppConstants.REGULAR_FOOD_ORDER, "Veg Thali", "Veg Thali", "Filter Coffee")
        // The menu shows the price with one decimal, while checkout shows two, so the same Rs. 340
        // reads differently on each screen.
        assertEquals("₹ 340.0", menu.v<TextView>(R.id.foodmenu_tv_price).text.toString())
        assertEquals("3 items", menu.v<TextView>(R.id.foodmenu_tv_itemcount).text.toString())
        val c = checkout(menu)
        assertEquals("₹ 340.00", c.v<TextView>(R.id.foodcheckout_tv_item_total).text.toString())
        // The grand total is 17 above the item total of 340.
        assertEquals("₹ 357.00", c.v<TextView>(R.id.foodcheckout_tv_grand_total).text.toString())

        c.v<EditText>(R.id.foodcheckout_et_coupon_code).setText("NOSUCH")
        c.v<Button>(R.id.foodcheckout_btn_apply_coupon).performClick()
        // An unknown code is answered in the coupon line and changes nothing in the total.
        waitUntil { c.v<TextView>(R.id.foodcheckout_tv_coupon_price).text.toString() == "Invalid Coupon Code" }
        c.v<EditText>(R.id.foodcheckout_et_coupon_code).setText("HD50")
        c.v<Button>(R.id.foodcheckout_btn_apply_coupon).performClick()
        // HD50 takes 50 off: 357 becomes 307.
        waitUntil { c.v<TextView>(R.id.foodcheckout_tv_grand_total).text.toString() == "₹ 307.00" }

        val order = startRazorpay(c)
        // The Razorpay amount is in paise: Rs. 307.00 × 100 = "30700".
        assertEquals("30700", TravelArea.razorpayOrders[order]!!.first)
        // The signature is made by TravelArea.sign over "order|payment", so the app's check on it
        // passes.
        c.onPaymentSuccess("pay_T1", razorpaySuccess(order, "pay_T1", TravelArea.sign("$order|pay_T1")))
        waitUntil { shadowOf(c).peekNextStartedActivity()?.component?.className == FoodStatusActivity::class.java.name }
        val statusIntent = shadowOf(c).nextStartedActivity
        val placed = TravelArea.orders.last()
        // The status screen is opened for the order just placed, the last one in
        // TravelArea.orders.
        assertEquals(statusIntent.getStringExtra("order_id"), placed.id.toString())
        assertEquals("307.00", placed.fields["paid"])

        val statusScreen = Robolectric.buildActivity(FoodStatusActivity::class.java, statusIntent).setup()
        val status = statusScreen.get()
        waitUntil { status.v<TextView>(R.id.foodstatus_tv_otp).text.toString() == "OTP - " + placed.otp }
        // The order is moved to accepted, so the history list shows the new state.
        TravelArea.advanceOrder(placed.id, "accept")
        val history = Robolectric.buildActivity(FoodOrderHistoryActivity::class.java).setup().get()
        val list = history.v<RecyclerView>(R.id.foodhistory_rv_orders)
        waitUntil { list.adapter != null }
        // The most recent order is at position 0.
        val latest = laidOut(list).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("ORDER\nACCEPTED", latest.findViewById<TextView>(R.id.foodhistory_item_tv_status).text.toString())
        assertEquals("₹ 307.00", latest.findViewById<TextView>(R.id.foodhistory_item_tv_price).text.toString())
        statusScreen.destroy()
    }

    @Test fun failedOrForgedPaymentShowsOrderFailed() {
        val c = checkout(menuWith(AppConstants.REGULAR_FOOD_ORDER, "Masala Dosa"))
        val order = startRazorpay(c)
        // Error code 2 must send the user straight to the failed screen.
        c.onPaymentError(2, "Payment failed", null)
        assertEquals(OrderFailedActivity::class.java.name, shadowOf(c).nextStartedActivity.component!!.className)
        val ordersBefore = TravelArea.orders.size
        // A success callback with a forged signature must also end on the failed screen, and no
        // order may be recorded.
        c.onPaymentSuccess("pay_F1", razorpaySuccess(order, "pay_F1", "forged"))
        waitUntil { shadowOf(c).peekNextStartedActivity() != null }
        assertEquals(OrderFailedActivity::class.java.name, shadowOf(c).nextStartedActivity.component!!.className)
        assertEquals(ordersBefore, TravelArea.orders.size)
    }

    @Test fun fastagOtpPaymentAndDelitePoints() {
        // The user is given 200 points before the checkout screen reads them.
        TravelArea.points[user] = 200
        val c = checkout(menuWith(AppConstants.REGULAR_FOOD_ORDER, "Veg Thali", "Veg Thali", "Filter Coffee"))
        c.v<Button>(R.id.foodcheckout_btn_redeem_delite_points).performClick()
        // Redeeming the 200 points takes Rs. 20 off the 357 total, leaving 337.
        waitUntil { c.v<TextView>(R.id.foodcheckout_tv_grand_total).text.toString() == "₹ 337.00" }

        c.v<Button>(R.id.foodcheckout_btn_checkout).performClick()
        c.v<EditText>(R.id.checkout_bs_et_vrn).setText("MH12AB1234")
        c.v<Button>(R.id.checkout_bs_btn_req_otp).performClick()
        waitUntil { c.v<View>(R.id.checkout_bs_ll_otp).visibility == View.VISIBLE }
        // The test reads the OTP the backend issued under the checkout's transaction_ref_id, as
        // the user would read it off a message.
        val otp = TravelArea.fastagOtps[c.transaction_ref_id]!!
        c.v<EditText>(R.id.checkout_bs_et_otp).setText(otp)
        c.v<Button>(R.id.checkout_bs_btn_pay).performClick()
        waitUntil { shadowOf(c).peekNextStartedActivity()?.component?.className == FoodStatusActivity::class.java.name }
        assertEquals("fastag", TravelArea.orders.last().fields["paidvia"])
        // Every point is used up by the redemption.
        assertEquals(0, TravelArea.points[user])
    }

    @Test fun cartRulesAndEmptyCart() {
        val menu = menuWith(AppConstants.REGULAR_FOOD_ORDER)
        // An empty cart's checkout must start no screen.
        menu.v<View>(R.id.foodmenu_ll_checkout).performClick()
        assertNull(shadowOf(menu).nextStartedActivity)
        val item = menu.foodMenuAdapter.menus.first { it.foodname == "Masala Dosa" }
        // Two adds and one remove leave a single cart line with a count of 1, not two lines.
        menu.addMenuItemsToCart(item); menu.addMenuItemsToCart(item); menu.removeMenuItemsToCart(item)
        assertEquals(1, menu.cartMenuItems.single().count)
        menu.removeMenuItemsToCart(item)
        assertTrue(menu.cartMenuItems.isEmpty())
        // Removing the last one empties the cart and brings the price back to exactly 0.
        assertEquals(0.0, menu.price, 0.0)
    }

    private fun home(): LandingActivity {
        val home = Robolectric.buildActivity(LandingActivity::class.java).setup().get()
        // The home fragment's view is created later, so the wait ensures its buttons exist before
        // any tap.
        waitUntil { home.homeFragment.view != null }
        return home
    }

    @Test fun tableOrderFromTheScannedQrCodeNeedsNoPayment() {
        val home = home()
        home.v<View>(R.id.home_btn_qr_order).performClick()
        var dialog = ShadowAlertDialog.getLatestAlertDialog() as android.app.AlertDialog
        // Confirming with no table number must set an error on the input and start no scan.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Please enter table no.", dialog.findViewById<EditText>(R.id.input).error.toString())
        assertNull(shadowOf(home).nextStartedActivityForResult)

        home.v<View>(R.id.home_btn_qr_order).performClick()
        dialog = ShadowAlertDialog.getLatestAlertDialog() as android.app.AlertDialog
        dialog.findViewById<EditText>(R.id.input).setText("5")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The QR scanner is started for a result, so the next started intent for result is
        // checked.
        val scan = shadowOf(home).nextStartedActivityForResult
        assertEquals("com.journeyapps.barcodescanner.CaptureActivity", scan.intent.component!!.className)
        // the scanner hands back what it read, as ZXing's CaptureActivity does
        shadowOf(home).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra(Intents.Scan.RESULT_FORMAT, "QR_CODE")
            .putExtra(Intents.Scan.RESULT, """{"outlet_id":106,"outlet_name":"Food Mall Khalapur"}"""))
        val menuIntent = shadowOf(home).nextStartedActivity
        // The table number typed in the dialog reaches the menu as an Int extra.
        assertEquals(5, menuIntent.getIntExtra("TABLE_NO", 0))

        val c = checkout(menuOf(menuIntent, "Masala Dosa"))
        // A table order goes from the checkout button straight to the status screen, with no
        // payment sheet.
        c.v<Button>(R.id.foodcheckout_btn_checkout).performClick()
        waitUntil { shadowOf(c).peekNextStartedActivity()?.component?.className == FoodStatusActivity::class.java.name }
        // The order is stored with paidvia "none".
        assertEquals("none", TravelArea.orders.last().fields["paidvia"])
    }

    @Test fun aTableQrCodeHoldingOnlyTheOutletIdTitlesTheMenuWithTheOutletsName() {
        val home = home()
        home.v<View>(R.id.home_btn_qr_order).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as android.app.AlertDialog
        dialog.findViewById<EditText>(R.id.input).setText("2")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val scan = shadowOf(home).nextStartedActivityForResult
        // The code holds only the outlet id as plain text, not JSON.
        shadowOf(home).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra(Intents.Scan.RESULT_FORMAT, "QR_CODE").putExtra(Intents.Scan.RESULT, "203"))
        val menu = Robolectric.buildActivity(FoodMenuActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // The title starts empty and is filled once the outlet's name is fetched.
        assertEquals("", menu.v<TextView>(R.id.foodmenu_tv_title).text.toString())
        waitUntil { menu.v<TextView>(R.id.foodmenu_tv_title).text.isNotEmpty() }
        assertEquals("Maddur Tiffanys", menu.v<TextView>(R.id.foodmenu_tv_title).text.toString())
    }

    @Test fun quickOrderAlongARouteKeepsOneOutletInTheCart() {
        // the user stands on the Pune-Mumbai expressway, past Talegaon
        PreferenceHelper.getUserSP(RuntimeEnvironment.getApplication()).edit()
            .putString(PreferenceHelper.KEY_LAT, "18.659").putString(PreferenceHelper.KEY_LNG, "73.6115").commit()
        val home = home()
        // The location flag is set directly, so the quick-order button goes on without asking for
        // location.
        home.IS_LOCATION_ENABLED = true
        home.v<View>(R.id.home_btn_quick_order).performClick()
        val sel = Robolectric.buildActivity(QuickFoodRouteSelectionActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        sel.v<EditText>(R.id.quick_food_route_et_destination).performClick()
        val pick = shadowOf(sel).nextStartedActivityForResult
        // The place picker's intent is cleared, so the next started activity read below is the
        // list that its result opens.
        shadowOf(sel).clearNextStartedActivities()
        shadowOf(sel).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putExtra("TYPE", "6")
            .putExtra("PLACE_NAME", "Mumbai").putExtra("LAT_LNG", LatLng(19.0760, 72.8777)))
        val list = Robolectric.buildActivity(QuickFoodListActivity::class.java, shadowOf(sel).nextStartedActivity).setup().get()
        assertEquals("Pune - Mumbai", list.v<TextView>(R.id.qfo_menu_tv_title).text.toString())
        val rv = list.v<RecyclerView>(R.id.qfo_menu_rv_menu)
        waitUntil { rv.adapter != null }
        val rows = (0 until rv.adapter!!.itemCount).map { laidOut(rv).findViewHolderForAdapterPosition(it)!!.itemView }
        // The outlets along the route are listed in this order.
        assertEquals(listOf("Lonavala Dhaba", "Food Mall Khalapur"), rows.map { it.findViewById<TextView>(R.id.qfo_item_restaurant_name).text.toString() })
        // The dishes are child views inside each outlet's container, so the helper searches those
        // children by name and taps that dish's plus.
        fun plus(row: View, dish: String) = row.findViewById<LinearLayout>(R.id.qfo_item_ll_container).let { c -> (0 until c.childCount).map { c.getChildAt(it) } }
            .first { it.findViewById<TextView>(R.id.qfo_item_food_name).text == dish }.findViewById<View>(R.id.qfo_item_btn_plus).performClick()

        // the route ETA comes from AsyncTasks: run them on the pool, as AsyncTask's serial queue may still be
        // held by a Razorpay task of a test class that did not declare the advertising-id service away (see setUp)
        ShadowPausedAsyncTask.overrideExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        // Tapping the first outlet's header asks for the route ETA.
        rows[0].findViewById<View>(R.id.qfo_item_ll_header).performClick()
        waitUntil { list.v<TextView>(R.id.qfo_menu_tv_eta).text.startsWith("ETA ") }
        plus(rows[1], "Filter Coffee")
        plus(rows[0], "Veg Thali")
        // Coffee came from the second outlet and then the thali from the first, but the cart keeps
        // only the thali: an item from another outlet does not join the earlier outlet's item.
        assertEquals(listOf("Veg Thali"), list.cartMenuItems.map { it.foodname })
        assertEquals("1 items", list.v<TextView>(R.id.qfo_menu_tv_itemcount).text.toString())
        list.v<View>(R.id.qfo_menu_ll_checkout).performClick()
        val next = shadowOf(list).nextStartedActivity
        assertEquals(AppConstants.QUICK_FOOD_ORDER, next.getStringExtra("ORDER_TYPE"))
        // The checkout is for the outlet whose dish stayed in the cart.
        assertEquals(102, next.getIntExtra("OUTLET_ID", 0))
        // The ETA on the list matches the minutes passed on in the ETA extra.
        assertEquals("ETA ${next.getIntExtra("ETA", 0)} mins", list.v<TextView>(R.id.qfo_menu_tv_eta).text.toString())
        val c = Robolectric.buildActivity(FoodCheckoutActivity::class.java, next).setup().get()
        // One Veg Thali from this outlet comes to an item total of Rs. 150.00.
        waitUntil { c.v<TextView>(R.id.foodcheckout_tv_item_total).text.toString() == "₹ 150.00" }
    }
}
