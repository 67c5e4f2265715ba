/*
 * Drives the bill-payment module end to end under Robolectric: each test starts MainActivity
 * either directly with fixed customer extras or through the app's home screen, walks the
 * navigation graph by clicking views, and checks destinations, on-screen text and backend records.
 * Every step follows one pattern: act on a view, then waitUntil the main looper has run and the
 * nav controller reaches the expected destination, so network replies from other threads are
 * awaited. A customer paying outside the app is done by calling PaymentArea or the gateway SDK's
 * checkout hooks directly, after which the activity gets the gateway callback or activity result.
 * The backend and androidx.startup initialisers must be set up in @Before before any activity is
 * built.
 */
package com.norbevel.payment

import android.app.Activity
import android.content.Intent
import android.content.ComponentName
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import com.cashfree.pg.api.CFPaymentGatewayService
import com.norbevel.backend.Backend
import com.norbevel.backend.FastagArea
import com.norbevel.backend.PaymentArea
import com.norbevel.norbevel.activity.FastagDetailsActivity
import com.norbevel.norbevel.activity.FastagListActivity
import com.norbevel.norbevel.activity.LandingActivity
import com.norbevel.norbevel.adapter.FastagListAdapter
import com.norbevel.norbevel.model.FastagOrderModel
import com.norbevel.norbevel.activity.WalletActivity
import com.norbevel.norbevel.util.PreferenceHelper
import com.norbevel.payment.activities.MainActivity
import com.norbevel.payment.data.PARAM_APP_NAME
import com.norbevel.payment.data.PARAM_CUSTOMER_EMAIL
import com.norbevel.payment.data.PARAM_CUSTOMER_ID
import com.norbevel.payment.data.PARAM_CUSTOMER_MOBILE
import com.norbevel.payment.data.PARAM_CUSTOMER_NAME
import com.norbevel.payment.data.PARAM_FASTAG_BILLER_ID
import com.norbevel.payment.data.PARAM_FASTAG_VEHICLE_NUMBER
import com.norbevel.payment.data.PARAM_HD_USER_ID
import com.norbevel.testing.waitUntil
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import com.norbevel.norbevel.R as AppR

/**
 * The bill-payment module as the app opens it: MainActivity with the customer's extras, then its
 * screens against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class BillPaymentTest {
    /**
     * Sent as PARAM_CUSTOMER_ID by launch and used as paidTransaction's default customerId, so
     * PaymentArea.lastOrder(userId) finds orders placed from a launched activity.
     */
    private val userId = "9876543210"

    /**
     * Runs before every test, in this order: the backend first, so the initialisers and activities
     * that follow can reach it.
     */
    @Before fun start() {
        Backend.start()
        // Under Robolectric, bindService for this action then returns false instead of binding.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
        // the process start: androidx.startup runs the initializers the manifest lists (Timber, the api key)
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.norbevel.norbevel.androidx-startup")
    }

    /**
     * Builds MainActivity with a fixed customer (only the mobile number varies), so orders and
     * transactions can be looked up by that number afterwards.
     */
    private fun launch(mobile: String = "9876543210", vararg extras: Pair<String, String>): MainActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra(PARAM_CUSTOMER_MOBILE, mobile).putExtra(PARAM_CUSTOMER_NAME, "Asha Rao")
            .putExtra(PARAM_CUSTOMER_EMAIL, "asha@example.org").putExtra(PARAM_APP_NAME, "Norbevel")
            .putExtra(PARAM_CUSTOMER_ID, userId).putExtra(PARAM_HD_USER_ID, "501")
        // Applied after the defaults, so a pair whose key matches a default extra replaces it.
        extras.forEach { intent.putExtra(it.first, it.second) }
        // setup() takes the activity through create, start, post-create, resume and visible before
        // it is returned.
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /** A signed-in user's home screen; its BBPS tile starts the module with the extras MainActivity requires. */
    private fun fromHome(phone: String, hdUserId: String): MainActivity {
        // commit() writes the signed-in user synchronously, so LandingActivity reads it when built
        // on the next line.
        PreferenceHelper.getUserSP(RuntimeEnvironment.getApplication()).edit().putString(PreferenceHelper.KEY_USER_ID, hdUserId)
            .putString(PreferenceHelper.KEY_PHONE_NUMBER, phone).putString(PreferenceHelper.KEY_NAME, "Asha Rao")
            .putString(PreferenceHelper.KEY_FCM_TOKEN, "t").putBoolean(PreferenceHelper.KEY_IS_DEVICE_ID_UPDATED, true).commit()
        val landing = Robolectric.buildActivity(LandingActivity::class.java).setup().get()
        // The BBPS tile belongs to the home fragment, whose view exists only after the main looper
        // has run.
        waitUntil { landing.homeFragment.view != null }
        landing.findViewById<View>(AppR.id.home_rl_bbps).performClick()
        // The test rebuilds MainActivity from the very intent the tile fired, so the module gets
        // exactly the extras the home screen put in.
        val intent = shadowOf(landing).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /**
     * Null when the nav controller has no current destination.
     */
    private fun MainActivity.destination() = findNavController(R.id.nav_host_fragment_content_dashboard).currentDestination?.id
    /**
     * The nav host's child fragments are in the order they were added, so last() is the
     * destination on top, including dialog destinations that tests cast to DialogFragment; throws
     * if the nav host is missing.
     */
    private fun MainActivity.fragment(): Fragment =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_dashboard)!!.childFragmentManager.fragments.last()
    /**
     * requireView() throws if the top fragment has no view yet, so callers reach the destination
     * first.
     */
    private fun <T : View> MainActivity.view(id: Int): T = fragment().requireView().findViewById(id)
    /**
     * Waits with waitUntil's default timeout; on failure it rethrows with the current destination
     * name, latest toast, dialog message and last eight log lines, keeping the original error as
     * cause.
     */
    private fun MainActivity.reach(destination: Int) = try { waitUntil { this.destination() == destination } } catch (e: AssertionError) {
        throw AssertionError("still at ${this.destination()?.let(resources::getResourceEntryName)}; toast ${ShadowToast.getTextOfLatestToast()}; " +
            "dialog ${latestDialogMessage()}; log ${ShadowLog.getLogs().takeLast(8).joinToString { "${it.tag}: ${it.msg} ${it.throwable ?: ""}" }}", e)
    }
    /**
     * Null when no dialog has been shown or the latest one has no standard message view.
     */
    private fun latestDialogMessage(): String? =
        ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString()
    private fun MainActivity.denyLocation() {
        // Answers the most recent permission request; the single denial in the result array means
        // it expects a request for one permission.
        val request = shadowOf(this).lastRequestedPermission
        onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
    }

    /**
     * Depth-first: returns the view itself if it is an EditText, otherwise the first EditText
     * found among its descendants, or null if there is none.
     */
    private fun View.editText(): EditText? = this as? EditText
        ?: (this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).editText() } }

    /** Dashboard → a category tile → its first biller (or the one at position biller) with the inputs typed in (one per biller parameter), then Proceed. */
    private fun billForm(activity: MainActivity, tile: Int, vararg inputs: String, biller: Int = 1) {
        // The form is entered from the dashboard, so the activity must be at or heading to
        // DashboardFragment.
        activity.reach(R.id.DashboardFragment)
        activity.findViewById<View>(tile).performClick()
        activity.reach(R.id.PostpaidRechargeFragment)
        // Billers arrive from the network; more than one entry is needed before position 1 (the
        // default biller) exists in the spinner.
        waitUntil { (activity.view<Spinner>(R.id.spinner_sp).adapter?.count ?: 0) > 1 }
        activity.view<Spinner>(R.id.spinner_sp).setSelection(biller)
        // Choosing a biller builds one input row per biller parameter in this container.
        val rows = activity.view<LinearLayout>(R.id.ll_parent)
        // The caller must pass exactly one input per parameter, or this wait times out.
        waitUntil { rows.childCount == inputs.size }
        // Each row's input is found by its "value" tag, and inputs are typed in row order.
        inputs.forEachIndexed { i, text -> rows.getChildAt(i).findViewWithTag<EditText>("value").setText(text) }
        activity.view<View>(R.id.btn_proceed).performClick()
    }
    /**
     * The electricity tile's biller has a single parameter, the consumer number.
     */
    private fun electricityForm(activity: MainActivity, consumerNumber: String) = billForm(activity, R.id.section_2_item_1, consumerNumber)

    /** A paid BBPS transaction for this mobile number, made through the order API and its gateway. */
    private fun paidTransaction(mobile: String, customerId: String = userId): String {
        // Amounts are sent as strings in the body; 45000 here matches the 45_000 paise (Rs 450.0)
        // used elsewhere for this biller.
        val body = JSONObject().put("amount", "45000").put("returnUrl", "0").put("userId", customerId)
            .put("billerId", "NPDC00000NAT01").put("mobile", mobile).put("ccf", "45000")
            .put("orderPayload", JSONObject().put("requestId", "RQ1").put("ip", "10.0.0.2").put("deviceId", "1"))
        // Posted synchronously on the test thread with an api-key header, outside the app's
        // screens.
        val answer = OkHttpClient().newCall(Request.Builder().url("https://payment.example/api/v2/bill-pay/orders/razorpay")
            .header("api-key", "test").post(body.toString().toRequestBody("application/json".toMediaType())).build()).execute()
        // Throws JSONException if the reply lacks data.order, failing the test at its source.
        val order = JSONObject(answer.body!!.string()).getJSONObject("data").getJSONObject("order")
        // Marks the gateway order paid, as the gateway's notification would, and asserts the order
        // was known.
        assertTrue(PaymentArea.payGatewayOrder(order.getString("razorPayOrderId")))
        // Takes the first transaction for the mobile number; callers give each paid transaction
        // its own number so this is the one just made.
        return PaymentArea.transactionsOf(mobile).first().txnRefId
    }

    @Test fun paysAnElectricityBillThroughRazorpay() {
        val activity = launch()
        electricityForm(activity, "1234567890")
        activity.reach(R.id.amountSelectionFragment)
        // No bill was added for this consumer number, and the amount screen opens prefilled with
        // 450.0.
        assertEquals("450.0", activity.view<EditText>(R.id.etAmountSelected).text.toString())
        activity.view<View>(R.id.btn_proceed).performClick()
        activity.reach(R.id.billFragment)
        activity.view<Button>(R.id.btn_proceed).performClick()
        // the location permission is refused; the order goes out without a location
        activity.denyLocation()
        activity.reach(R.id.paymentListDialogFragment)
        // 45_000 paise shows as "Rs.450.0" on the payment sheet.
        assertEquals("Rs.450.0", activity.view<TextView>(R.id.recharge_amount).text.toString())
        activity.view<View>(R.id.pg_razorpay).performClick()
        activity.reach(R.id.razorpayStatusFragment)
        // the customer pays at Razorpay: its webhook reaches the server, then checkout reports back
        val order = PaymentArea.lastOrder(userId)!!
        // The server is told of the payment first, so the success callback on the next line finds
        // the order paid.
        assertTrue(PaymentArea.payGatewayOrder(order.gatewayOrderId))
        // Calls the checkout's success callback directly, as the gateway's checkout would on
        // return.
        activity.onPaymentSuccess("pay_test_1", null)
        activity.reach(R.id.transactionSuccessFragment)
        assertEquals(45_000L, PaymentArea.transactionsOf("9876543210").first().order.amountPaise)
    }

    @Test fun goesBackFromTheBillWhileItsLocationIsFetched() {
        // With the permission granted, the bill screen starts fetching a location instead of
        // asking, so back can be taken while the fetch is still running.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        val activity = launch()
        electricityForm(activity, "1234567890")
        activity.reach(R.id.amountSelectionFragment)
        activity.view<View>(R.id.btn_proceed).performClick()
        activity.reach(R.id.billFragment)
        activity.view<Button>(R.id.btn_proceed).performClick()
        // back is taken before the location's answer arrives
        activity.onBackPressed()
        // Runs the queued back-stack pop at once, so the destination check below sees its result.
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_dashboard)!!.childFragmentManager.executePendingTransactions()
        activity.reach(R.id.amountSelectionFragment)
    }

    @Test fun loadsTheShortfallInTheAppWalletThenPaysFromItWithThePasscode() {
        // A bill of 20_000 paise (Rs 200) against a wallet of 150 leaves a shortfall of 50, which
        // the wallet screen is expected to load.
        PaymentArea.addBill("CWSB00000NAT02", "CWS654321", 20_000, "Asha Rao")
        FastagArea.setWalletBalance("7001", 150.0)
        // Gives wallet 7001 its passcode; the digits typed into the passcode screen must equal
        // this pin.
        FastagArea.wallets["7001"] = FastagArea.Wallet("7001").also { it.pin = "2468" }
        val activity = fromHome(phone = "9876500004", hdUserId = "7001")
        billForm(activity, R.id.section_2_item_2, "CWS654321")
        // an exact-amount biller goes straight to its bill
        activity.reach(R.id.billFragment)
        activity.view<Button>(R.id.btn_proceed).performClick()
        activity.denyLocation()
        activity.reach(R.id.paymentListDialogFragment)
        // The sheet's wallet button reads "Load Wallet" while the balance is below the bill.
        waitUntil { activity.view<Button>(R.id.loadWalletBtn).text.toString() == "Load Wallet" }
        activity.view<Button>(R.id.loadWalletBtn).performClick()
        // the app's wallet screen loads the Rs 50 shortfall and reports back
        val load = shadowOf(activity).nextStartedActivity
        assertEquals(WalletActivity::class.java.name, load.component!!.className)
        // The wallet screen is built from the intent MainActivity started, so it receives the
        // shortfall MainActivity computed.
        val wallet = Robolectric.buildActivity(WalletActivity::class.java, load).setup().get()
        // 200 due minus 150 held gives 50.
        assertEquals(50, wallet.amountToBeLoaded)
        wallet.findViewById<EditText>(AppR.id.etAmount).setText("50")
        wallet.findViewById<View>(AppR.id.btnAddMoney).performClick()
        // The add-money tap creates a Cashfree order; the wait ends once the SDK holds it as
        // pending, and the next line completes that checkout.
        waitUntil { CFPaymentGatewayService.pendingOrderId() != null }
        assertTrue(CFPaymentGatewayService.completePendingCheckout())
        // The success popup appears only after the payment reply is handled on the main looper.
        waitUntil { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.contentView?.findViewById<View>(AppR.id.btnDone) != null }
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(AppR.id.btnDone).performClick()
        // Tapping done finishes the wallet screen with its result set.
        assertTrue(wallet.isFinishing)
        // Delivers the wallet screen's result code and data to MainActivity as the result of the
        // load intent, as the system would on return.
        shadowOf(activity).receiveResult(load, shadowOf(wallet).resultCode, shadowOf(wallet).resultIntent)
        // With 200 now in the wallet the bill is covered, and the button offers to pay Rs 200.0.
        waitUntil { activity.view<Button>(R.id.loadWalletBtn).text.toString() == "Pay Rs 200.0" }
        activity.view<Button>(R.id.loadWalletBtn).performClick()
        activity.reach(R.id.passcodeCollectFragment)
        // Entering the passcode alone carries the payment through; no further tap follows before
        // the success screen.
        activity.view<EditText>(R.id.otp_view).setText("2468")
        activity.reach(R.id.transactionSuccessFragment)
        // 150 held plus 50 loaded minus 200 paid leaves 0.
        assertEquals(0.0, FastagArea.walletBalance("7001"), 0.001)
    }

    @Test fun refusesAConsumerNumberAgainstTheBillersRule() {
        val activity = launch()
        // "12345" breaks the consumer-number rule of the electricity biller, so Proceed is
        // refused.
        electricityForm(activity, "12345")
        // The toast is posted to the main looper, so it is drained before the toast is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("invalid Consumer Number", ShadowToast.getTextOfLatestToast())
        // A refused form keeps the user on it.
        assertEquals(R.id.PostpaidRechargeFragment, activity.destination())
        // saved vehicles are FASTag's: an electricity biller offers none
        assertEquals(View.GONE, activity.view<View>(R.id.addNewVehicleButton).visibility)
    }

    @Test fun refusesABlankFormAndABillerWithoutTheMobileChannel() {
        val activity = launch()
        // the LPG biller's only input is optional and it takes payments on its INT channel only
        billForm(activity, R.id.section_2_item_4, "")
        // An empty form is refused even though its input is optional.
        assertEquals("Please enter valid details", latestDialogMessage())
        // Fills the same single input with a value so the form passes and the channel check is
        // reached.
        activity.view<LinearLayout>(R.id.ll_parent).findViewWithTag<EditText>("value").setText("1234567890")
        activity.view<View>(R.id.btn_proceed).performClick()
        // A filled form is still refused, and the user stays on the form.
        assertEquals("Payment mode not supported", latestDialogMessage())
        assertEquals(R.id.PostpaidRechargeFragment, activity.destination())
    }

    @Test fun refusesAnAmountBelowTheBill() {
        // The bill is 45_000 paise (Rs 450), so 100 typed below it must be refused.
        PaymentArea.addBill("NPDC00000NAT01", "4234567890", 45_000, "Asha Rao")
        val activity = launch()
        electricityForm(activity, "4234567890")
        activity.reach(R.id.amountSelectionFragment)
        activity.view<EditText>(R.id.etAmountSelected).setText("100")
        activity.view<View>(R.id.btn_proceed).performClick()
        // Drains the main looper so the refusal dialog is showing before its message is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Payment amount cannot be less than bill amount", latestDialogMessage())
        assertEquals(R.id.amountSelectionFragment, activity.destination())
    }

    @Test fun aCashfreeCheckoutLeftUnpaidFailsTheOrder() {
        // A bill of 61_000 paise for a separate mobile number, so this test's order is the
        // customer's latest.
        PaymentArea.addBill("NPDC00000NAT01", "2234567890", 61_000, "Ravi Kumar")
        val activity = launch(mobile = "9876500001")
        electricityForm(activity, "2234567890")
        activity.reach(R.id.amountSelectionFragment)
        activity.view<View>(R.id.btn_proceed).performClick()
        activity.reach(R.id.billFragment)
        activity.view<Button>(R.id.btn_proceed).performClick()
        activity.denyLocation()
        activity.reach(R.id.paymentListDialogFragment)
        activity.view<View>(R.id.pg_cashfree).performClick()
        activity.reach(R.id.cashfreeStatusFragment)
        // nobody pays: the checkout times out as cancelled
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); activity.destination() == R.id.transactionFailureFragment }
        // The unpaid order ends as FAILED on the server, not just on screen.
        assertEquals("FAILED", PaymentArea.lastOrder(userId)!!.txnStatus)
        assertEquals("Transaction failed", activity.view<TextView>(R.id.txt_title).text.toString())
    }

    @Test fun paysTheLatePaymentAmountThroughCashfree() {
        // The bill lists two amount options in paise next to its own 50_000.
        PaymentArea.addBill("NPDC00000NAT01", "3234567890", 50_000, "Ravi Kumar",
            listOf("Early Payment Amount" to 48_000L, "Late Payment Amount" to 52_500L))
        val activity = launch(mobile = "9876500005")
        electricityForm(activity, "3234567890")
        // the bill's amount options are listed, then chosen from
        waitUntil { ShadowDialog.getLatestDialog() is AlertDialog && ShadowDialog.getLatestDialog().isShowing }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        activity.reach(R.id.latePaymentFragment)
        activity.view<RadioButton>(R.id.rbLatePayment).performClick()
        activity.view<View>(R.id.btn_proceed).performClick()
        activity.reach(R.id.billFragment)
        activity.view<Button>(R.id.btn_proceed).performClick()
        activity.denyLocation()
        activity.reach(R.id.paymentListDialogFragment)
        // The late amount, 52_500 paise, shows as "Rs.525.0".
        assertEquals("Rs.525.0", activity.view<TextView>(R.id.recharge_amount).text.toString())
        activity.view<View>(R.id.pg_cashfree).performClick()
        activity.reach(R.id.cashfreeStatusFragment)
        // Waits until the SDK's pending order is the one the server made for this customer, so the
        // checkout completed next is this payment's.
        waitUntil { CFPaymentGatewayService.pendingOrderId() == PaymentArea.lastOrder(userId)?.orderId }
        assertTrue(CFPaymentGatewayService.completePendingCheckout())
        activity.reach(R.id.transactionSuccessFragment)
        // The stored transaction carries the chosen late amount, not the bill amount.
        assertEquals(52_500L, PaymentArea.transactionsOf("9876500005").first().order.amountPaise)
    }

    @Test fun quickPaysADthRechargeThroughAUpiApp() {
        // a UPI app is installed; the module hands the payment to it by intent
        val upiApp = ComponentName("com.phonepe.app", "com.phonepe.app.Pay")
        // Registers an installed activity that handles ACTION_VIEW upi: links, so the module finds
        // a UPI app to offer.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).apply {
            addActivityIfNotPresent(upiApp)
            addIntentFilterForActivity(upiApp, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("upi") })
        }
        val activity = launch(mobile = "9876500006")
        // The DTH biller takes two inputs: the subscriber number and the amount.
        billForm(activity, R.id.section_1_item_3, "12345678", "250")
        // the biller validates the subscriber; the typed amount goes straight to quick pay
        activity.reach(R.id.quickPayBillFragment)
        activity.view<View>(R.id.btn_proceed).performClick()
        activity.denyLocation()
        activity.reach(R.id.paymentListDialogFragment)
        activity.view<View>(R.id.upi_section).performClick()
        activity.reach(R.id.upiListFragment)
        (activity.fragment() as DialogFragment).dialog!!.findViewById<ViewGroup>(R.id.list_container).getChildAt(0).performClick()
        activity.reach(R.id.phonepeStatusFragment)
        var upi: Intent? = null
        // The UPI intent is started only after the order reply arrives, so it is polled for and
        // kept once seen.
        waitUntil { upi = shadowOf(activity).nextStartedActivity; upi != null }
        assertEquals("com.phonepe.app", upi!!.`package`)
        // the customer pays in the UPI app (its webhook reaches the server), then returns
        val order = PaymentArea.lastOrder(userId)!!
        // The upi: link carries the typed amount with two decimals and the gateway order id as the
        // transaction reference.
        assertTrue(upi!!.data.toString().contains("am=250.00&tr=${order.gatewayOrderId}"))
        assertTrue(PaymentArea.payGatewayOrder(order.gatewayOrderId))
        // Returning RESULT_OK from the UPI app makes the module check the order, which is already
        // marked paid.
        shadowOf(activity).receiveResult(upi!!, Activity.RESULT_OK, null)
        activity.reach(R.id.transactionSuccessFragment)
    }

    /** The user's FASTag list, then the details screen of the first tag that matches. */
    private fun fastagDetails(which: (FastagOrderModel) -> Boolean): FastagDetailsActivity {
        // Lists the signed-in user's FASTag orders; the rows come from the network, hence the wait
        // below.
        val list = Robolectric.buildActivity(FastagListActivity::class.java).setup().get()
        val rows = list.findViewById<RecyclerView>(AppR.id.rvFastagList)
        waitUntil { (rows.adapter?.itemCount ?: 0) > 0 }
        // first(which) throws NoSuchElementException if no order matches, failing the test there.
        val tag = (rows.adapter as FastagListAdapter).orders.first(which)
        // The details screen gets the chosen order as its "FASTAG" extra, as the list would pass
        // it.
        return Robolectric.buildActivity(FastagDetailsActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), FastagDetailsActivity::class.java).putExtra("FASTAG", tag)).setup().get()
    }

    @Test fun opensTheFastagBillerFromTheFastagDetailsOfABbpsIssuer() {
        // The signed-in user whose FASTag list is shown.
        PreferenceHelper.getUserSP(RuntimeEnvironment.getApplication()).edit().putString(PreferenceHelper.KEY_USER_ID, "1001")
            .putString(PreferenceHelper.KEY_PHONE_NUMBER, "9876543210").commit()
        val details = fastagDetails { it.fastag_bank == "Axis Bank" }
        details.findViewById<View>(AppR.id.btnRecharge).performClick()
        // the issuer is BBPS-enabled: the module opens on its biller with the tag's vehicle, and fetches its bill without a tap
        var intent: Intent? = null
        // The recharge tap starts the module only after background work, so the started intent is
        // polled for.
        waitUntil { intent = shadowOf(details).nextStartedActivity; intent != null }
        assertEquals(MainActivity::class.java.name, intent!!.component!!.className)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        activity.reach(R.id.amountSelectionFragment)
        // The form sits below the amount screen on the back stack: the module passed through it
        // and fetched the bill without a tap.
        assertEquals(R.id.PostpaidRechargeFragment, activity.findNavController(R.id.nav_host_fragment_content_dashboard).previousBackStackEntry?.destination?.id)
        assertEquals("Fastag", activity.supportActionBar?.title)
        // The fetched FASTag bill prefills 100.0.
        assertEquals("100.0", activity.view<EditText>(R.id.etAmountSelected).text.toString())
    }

    /** A FASTag's bill is its tag's (Asha Rao's Kotak tag): paid from the home tile, the tag's balance rises in its details. */
    @Test fun paysAFastagBillAndTheTagsBalanceRises() {
        // The tag's balance before paying; the details screen must later show it raised by the
        // amount paid.
        val before = FastagArea.tag("MH14CD5678")!!.balance
        val activity = fromHome(phone = "9876543210", hdUserId = "1001")
        billForm(activity, R.id.section_1_item_1, "MH14CD5678", biller = 2)   // Kotak Mahindra Bank - FASTag
        activity.reach(R.id.amountSelectionFragment)
        assertEquals("100.0", activity.view<EditText>(R.id.etAmountSelected).text.toString())
        // Replaces the prefilled 100.0, so the payment and the balance rise are 250.
        activity.view<EditText>(R.id.etAmountSelected).setText("250")
        activity.view<View>(R.id.btn_proceed).performClick()
        activity.reach(R.id.billFragment)
        activity.view<Button>(R.id.btn_proceed).performClick()
        activity.denyLocation()
        activity.reach(R.id.paymentListDialogFragment)
        // Records whatever order the SDK already holds as pending, so the wait below only accepts
        // the order this tap creates.
        val stale = CFPaymentGatewayService.pendingOrderId()
        activity.view<View>(R.id.pg_cashfree).performClick()
        waitUntil { CFPaymentGatewayService.pendingOrderId().let { it != null && it != stale } }
        assertTrue(CFPaymentGatewayService.completePendingCheckout())
        activity.reach(R.id.transactionSuccessFragment)
        val details = fastagDetails { it.vehicle_no == "MH14CD5678" }
        // For example, a balance of 100.0 before must read "Rs 350.00" after; the text is polled
        // until the details screen has loaded it.
        waitUntil { details.findViewById<TextView>(AppR.id.tvBalance).text.toString() == "Rs " + String.format("%.2f", before + 250) }
    }

    @Test fun savesAVehicleForTheFastagBiller() {
        // Both FASTag extras open the module on that biller with the vehicle filled in, and it
        // goes on to the amount screen without a tap.
        val activity = launch(extras = arrayOf(PARAM_FASTAG_BILLER_ID to "KOTA00000NAT72", PARAM_FASTAG_VEHICLE_NUMBER to "MH14CD5678"))
        activity.reach(R.id.amountSelectionFragment)
        // Back returns to the form, where the saved-vehicle controls belong.
        activity.onBackPressed()
        activity.reach(R.id.PostpaidRechargeFragment)
        waitUntil { activity.view<View>(R.id.addNewVehicleButton).visibility == View.VISIBLE }
        activity.view<View>(R.id.addNewVehicleButton).performClick()
        activity.reach(R.id.addVehicleDialogFragment)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The dialog's input is found by searching its window for the first EditText.
        dialog.window!!.decorView.editText()!!.setText("MH12AB1234")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        activity.reach(R.id.PostpaidRechargeFragment)
        val saved = activity.view<RecyclerView>(R.id.vehicleNumberRecyclerView)
        // The saved vehicle appears once the list has reloaded.
        waitUntil { (saved.adapter?.itemCount ?: 0) == 1 }
        // and removes it again
        saved.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        saved.layout(0, 0, 1080, 2000)
        saved.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btnDelete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { saved.adapter?.itemCount == 0 }
    }

    @Test fun listsTheTransactionHistoryFromTheHomeTile() {
        // Here the customer id equals the mobile number, so the transaction belongs to this home
        // user.
        paidTransaction("9876500002", customerId = "9876500002")
        val activity = fromHome(phone = "9876500002", hdUserId = "7002")
        activity.reach(R.id.DashboardFragment)
        shadowOf(activity).clickMenuItem(R.id.transactions_menu)
        activity.reach(R.id.transactionFragment)
        // Exactly one row: the single transaction made for this number.
        waitUntil { (activity.view<RecyclerView>(R.id.rv_transaction).adapter?.itemCount ?: 0) == 1 }
    }

    @Test fun raisesAComplaintAndTracksIt() {
        // The reference id of a transaction paid for this mobile number, used both to raise the
        // complaint and to track the transaction.
        val refId = paidTransaction("9876500003")
        val activity = launch(mobile = "9876500003")
        activity.reach(R.id.DashboardFragment)
        shadowOf(activity).clickMenuItem(R.id.transaction_help_menu)
        activity.reach(R.id.complaintFragment)
        activity.view<EditText>(R.id.etTxnRefId).setText(refId)
        activity.view<EditText>(R.id.etComplaintReason).setText("Amount deducted, bill still due")
        activity.view<View>(R.id.btn_proceed).performClick()
        waitUntil { latestDialogMessage()?.contains("Your Complaint ID is") == true }
        // Takes the word after "Complaint ID is" from the confirmation dialog; throws if the
        // message does not contain it.
        val complaintId = Regex("Complaint ID is (\\w+)").find(latestDialogMessage()!!)!!.groupValues[1]
        activity.view<RadioButton>(R.id.radioTracking).performClick()
        activity.view<EditText>(R.id.etComplaintId).setText(complaintId)
        activity.view<View>(R.id.btnView).performClick()
        // The status of the complaint just raised reads ASSIGNED once the tracking reply is shown.
        waitUntil { activity.view<TextView>(R.id.txtComplaintStatusValue).text.toString() == "ASSIGNED" }
        // the transaction itself, by its reference id, from the complaint screen's menu
        shadowOf(activity).clickMenuItem(R.id.menu_complaint_track_txn)
        activity.reach(R.id.transactionTrackFragment)
        activity.view<RadioButton>(R.id.radioTxnId).performClick()
        activity.view<EditText>(R.id.etTxnRefId).setText(refId)
        activity.view<View>(R.id.btn_done).performClick()
        // the found transaction's row is on screen
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); activity.view<RecyclerView>(R.id.recyclerView).childCount == 1 }
    }

    @Test fun tracksTodaysTransactionsByDateRange() {
        paidTransaction("9876500007")
        val activity = launch(mobile = "9876500007")
        activity.reach(R.id.DashboardFragment)
        shadowOf(activity).clickMenuItem(R.id.transaction_help_menu)
        activity.reach(R.id.complaintFragment)
        shadowOf(activity).clickMenuItem(R.id.menu_complaint_track_txn)
        activity.reach(R.id.transactionTrackFragment)
        val track = activity.fragment().requireView()
        track.findViewById<View>(R.id.etStartDate).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // the range picker opens on today to today; OK takes it
        (activity.fragment() as DialogFragment).dialog!!.findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Today is formatted in UTC, the time zone the Material date picker uses for its
        // selections.
        val today = org.joda.time.DateTime.now(org.joda.time.DateTimeZone.UTC).toString("dd/MM/yyyy")
        assertEquals(today to today, track.findViewById<EditText>(R.id.etStartDate).text.toString() to track.findViewById<EditText>(R.id.etEndDate).text.toString())
        track.findViewById<View>(R.id.btn_done).performClick()
        // The only transaction for this number was made today, so the range lists one row.
        waitUntil { (track.findViewById<RecyclerView>(R.id.recyclerView).adapter?.itemCount ?: 0) == 1 }
    }

    @Test fun tracksNoComplaintUnderAWrongId() {
        val activity = launch()
        activity.reach(R.id.DashboardFragment)
        shadowOf(activity).clickMenuItem(R.id.transaction_help_menu)
        activity.reach(R.id.complaintFragment)
        activity.view<RadioButton>(R.id.radioTracking).performClick()
        activity.view<EditText>(R.id.etComplaintId).setText("CC0")
        activity.view<View>(R.id.btnView).performClick()
        // A complaint id the server does not know is reported by toast, naming the id.
        waitUntil { ShadowToast.getTextOfLatestToast() == "Complaint CC0 not found" }
    }
}
