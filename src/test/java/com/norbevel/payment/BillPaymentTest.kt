package com.norbevel.payment

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import com.norbevel.backend.Backend
import com.norbevel.backend.PaymentArea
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The bill-payment module as the app opens it: MainActivity with the customer's extras, then its
 * screens against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BillPaymentTest {
    private val userId = "9876543210"

    @Before fun start() {
        Backend.start()
        // the process start: androidx.startup runs the initializers the manifest lists (Timber, the api key)
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.norbevel.norbevel.androidx-startup")
    }

    private fun launch(mobile: String = "9876543210", vararg extras: Pair<String, String>): MainActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra(PARAM_CUSTOMER_MOBILE, mobile).putExtra(PARAM_CUSTOMER_NAME, "Asha Rao")
            .putExtra(PARAM_CUSTOMER_EMAIL, "asha@example.org").putExtra(PARAM_APP_NAME, "Norbevel")
            .putExtra(PARAM_CUSTOMER_ID, userId).putExtra(PARAM_HD_USER_ID, "501")
        extras.forEach { intent.putExtra(it.first, it.second) }
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    private fun MainActivity.destination() = findNavController(R.id.nav_host_fragment_content_dashboard).currentDestination?.id
    private fun MainActivity.fragment(): Fragment =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_dashboard)!!.childFragmentManager.fragments.last()
    private fun <T : View> MainActivity.view(id: Int): T = fragment().requireView().findViewById(id)
    private fun MainActivity.reach(destination: Int) = waitUntil { this.destination() == destination }
    private fun latestDialogMessage(): String? =
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    private fun View.editText(): EditText? = this as? EditText
        ?: (this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).editText() } }

    /** Dashboard → Electricity → the first biller with its consumer number typed in. */
    private fun electricityForm(activity: MainActivity, consumerNumber: String) {
        activity.reach(R.id.DashboardFragment)
        activity.findViewById<View>(R.id.section_2_item_1).performClick()
        activity.reach(R.id.PostpaidRechargeFragment)
        waitUntil { (activity.view<Spinner>(R.id.spinner_sp).adapter?.count ?: 0) > 1 }
        activity.view<Spinner>(R.id.spinner_sp).setSelection(1)
        waitUntil { activity.view<LinearLayout>(R.id.ll_parent).childCount == 1 }
        activity.view<LinearLayout>(R.id.ll_parent).findViewWithTag<EditText>("value").setText(consumerNumber)
        activity.view<View>(R.id.btn_proceed).performClick()
    }

    /** A paid BBPS transaction for this mobile number, made through the order API and its gateway. */
    private fun paidTransaction(mobile: String): String {
        val body = JSONObject().put("amount", "45000").put("returnUrl", "0").put("userId", userId)
            .put("billerId", "NPDC00000NAT01").put("mobile", mobile).put("ccf", "45000")
            .put("orderPayload", JSONObject().put("requestId", "RQ1").put("ip", "10.0.0.2").put("deviceId", "1"))
        val answer = OkHttpClient().newCall(Request.Builder().url("https://payment.example/api/v2/bill-pay/orders/razorpay")
            .header("api-key", "test").post(body.toString().toRequestBody("application/json".toMediaType())).build()).execute()
        val order = JSONObject(answer.body!!.string()).getJSONObject("data").getJSONObject("order")
        assertTrue(PaymentArea.payGatewayOrder(order.getString("razorPayOrderId")))
        return PaymentArea.transactionsOf(mobile).first().txnRefId
    }

    @Test fun paysAnElectricityBillThroughRazorpay() {
        val activity = launch()
        electricityForm(activity, "1234567890")
        activity.reach(R.id.amountSelectionFragment)
        assertEquals("450.0", activity.view<EditText>(R.id.etAmountSelected).text.toString())
        activity.view<View>(R.id.btn_proceed).performClick()
        activity.reach(R.id.billFragment)
        activity.view<Button>(R.id.btn_proceed).performClick()
        // the location permission is refused; the order goes out without a location
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        activity.reach(R.id.paymentListDialogFragment)
        assertEquals("Rs.450.0", activity.view<TextView>(R.id.recharge_amount).text.toString())
        activity.view<View>(R.id.pg_razorpay).performClick()
        activity.reach(R.id.razorpayStatusFragment)
        // the customer pays at Razorpay: its webhook reaches the server, then checkout reports back
        val order = PaymentArea.lastOrder(userId)!!
        assertTrue(PaymentArea.payGatewayOrder(order.gatewayOrderId))
        activity.onPaymentSuccess("pay_test_1", null)
        activity.reach(R.id.transactionSuccessFragment)
        assertEquals(45_000L, PaymentArea.transactionsOf("9876543210").first().order.amountPaise)
    }

    @Test fun paysFromTheHdWalletWithItsPasscode() {
        PaymentArea.addBill("CWSB00000NAT02", "CWS654321", 20_000, "Asha Rao")
        PaymentArea.walletBalance["501"] = 500.0
        PaymentArea.walletPasscode["501"] = "2468"
        val activity = launch(mobile = "9876500004")
        activity.reach(R.id.DashboardFragment)
        activity.findViewById<View>(R.id.section_2_item_2).performClick()
        activity.reach(R.id.PostpaidRechargeFragment)
        waitUntil { (activity.view<Spinner>(R.id.spinner_sp).adapter?.count ?: 0) > 1 }
        activity.view<Spinner>(R.id.spinner_sp).setSelection(1)
        waitUntil { activity.view<LinearLayout>(R.id.ll_parent).childCount == 1 }
        activity.view<LinearLayout>(R.id.ll_parent).findViewWithTag<EditText>("value").setText("CWS654321")
        activity.view<View>(R.id.btn_proceed).performClick()
        // an exact-amount biller goes straight to its bill
        activity.reach(R.id.billFragment)
        activity.view<Button>(R.id.btn_proceed).performClick()
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        activity.reach(R.id.paymentListDialogFragment)
        waitUntil { activity.view<Button>(R.id.loadWalletBtn).text.toString() == "Pay Rs 200.0" }
        activity.view<Button>(R.id.loadWalletBtn).performClick()
        activity.reach(R.id.passcodeCollectFragment)
        activity.view<EditText>(R.id.otp_view).setText("2468")
        activity.reach(R.id.transactionSuccessFragment)
        assertEquals(300.0, PaymentArea.walletBalance["501"]!!, 0.001)
    }

    @Test fun refusesAConsumerNumberAgainstTheBillersRule() {
        val activity = launch()
        electricityForm(activity, "12345")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("invalid Consumer Number", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.PostpaidRechargeFragment, activity.destination())
    }

    @Test fun refusesAnAmountBelowTheBill() {
        val activity = launch()
        electricityForm(activity, "1234567890")
        activity.reach(R.id.amountSelectionFragment)
        activity.view<EditText>(R.id.etAmountSelected).setText("100")
        activity.view<View>(R.id.btn_proceed).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Payment amount cannot be less than bill amount", latestDialogMessage())
        assertEquals(R.id.amountSelectionFragment, activity.destination())
    }

    @Test fun aCashfreeCheckoutLeftUnpaidFailsTheOrder() {
        PaymentArea.addBill("NPDC00000NAT01", "2234567890", 61_000, "Ravi Kumar")
        val activity = launch(mobile = "9876500001")
        electricityForm(activity, "2234567890")
        activity.reach(R.id.amountSelectionFragment)
        activity.view<View>(R.id.btn_proceed).performClick()
        activity.reach(R.id.billFragment)
        activity.view<Button>(R.id.btn_proceed).performClick()
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        activity.reach(R.id.paymentListDialogFragment)
        activity.view<View>(R.id.pg_cashfree).performClick()
        activity.reach(R.id.cashfreeStatusFragment)
        // nobody pays: the checkout times out as cancelled
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); activity.destination() == R.id.transactionFailureFragment }
        assertEquals("FAILED", PaymentArea.lastOrder(userId)!!.txnStatus)
    }

    @Test fun opensTheFastagBillerForAForwardedVehicle() {
        val activity = launch(extras = arrayOf(PARAM_FASTAG_BILLER_ID to "KOTA00000NAT72", PARAM_FASTAG_VEHICLE_NUMBER to "KA01MX2024"))
        // the vehicle is filled in and its bill fetched without a tap (the form may pass within one idle, so wait for the end)
        activity.reach(R.id.amountSelectionFragment)
        assertEquals(R.id.PostpaidRechargeFragment, activity.findNavController(R.id.nav_host_fragment_content_dashboard).previousBackStackEntry?.destination?.id)
        assertEquals("Fastag", activity.supportActionBar?.title)
        assertEquals("300.0", activity.view<EditText>(R.id.etAmountSelected).text.toString())
    }

    @Test fun savesAVehicleForTheFastagBiller() {
        val activity = launch(extras = arrayOf(PARAM_FASTAG_BILLER_ID to "IDFC00000NATXM", PARAM_FASTAG_VEHICLE_NUMBER to "MH12AB1234"))
        activity.reach(R.id.amountSelectionFragment)
        activity.onBackPressed()
        activity.reach(R.id.PostpaidRechargeFragment)
        waitUntil { activity.view<View>(R.id.addNewVehicleButton).visibility == View.VISIBLE }
        activity.view<View>(R.id.addNewVehicleButton).performClick()
        activity.reach(R.id.addVehicleDialogFragment)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.window!!.decorView.editText()!!.setText("MH14CD5678")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        activity.reach(R.id.PostpaidRechargeFragment)
        waitUntil { (activity.view<RecyclerView>(R.id.vehicleNumberRecyclerView).adapter?.itemCount ?: 0) == 1 }
    }

    @Test fun listsTheTransactionHistory() {
        paidTransaction("9876500002")
        val activity = launch(mobile = "9876500002")
        activity.reach(R.id.DashboardFragment)
        shadowOf(activity).clickMenuItem(R.id.transactions_menu)
        activity.reach(R.id.transactionFragment)
        waitUntil { (activity.view<RecyclerView>(R.id.rv_transaction).adapter?.itemCount ?: 0) == 1 }
    }

    @Test fun raisesAComplaintAndTracksIt() {
        val refId = paidTransaction("9876500003")
        val activity = launch(mobile = "9876500003")
        activity.reach(R.id.DashboardFragment)
        shadowOf(activity).clickMenuItem(R.id.transaction_help_menu)
        activity.reach(R.id.complaintFragment)
        activity.view<EditText>(R.id.etTxnRefId).setText(refId)
        activity.view<EditText>(R.id.etComplaintReason).setText("Amount deducted, bill still due")
        activity.view<View>(R.id.btn_proceed).performClick()
        waitUntil { latestDialogMessage()?.contains("Your Complaint ID is") == true }
        val complaintId = Regex("Complaint ID is (\\w+)").find(latestDialogMessage()!!)!!.groupValues[1]
        activity.view<RadioButton>(R.id.radioTracking).performClick()
        activity.view<EditText>(R.id.etComplaintId).setText(complaintId)
        activity.view<View>(R.id.btnView).performClick()
        waitUntil { activity.view<TextView>(R.id.txtComplaintStatusValue).text.toString() == "ASSIGNED" }
    }

    @Test fun tracksNoComplaintUnderAWrongId() {
        val activity = launch()
        activity.reach(R.id.DashboardFragment)
        shadowOf(activity).clickMenuItem(R.id.transaction_help_menu)
        activity.reach(R.id.complaintFragment)
        activity.view<RadioButton>(R.id.radioTracking).performClick()
        activity.view<EditText>(R.id.etComplaintId).setText("CC0")
        activity.view<View>(R.id.btnView).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "Complaint CC0 not found" }
    }
}
