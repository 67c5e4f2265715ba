/*
 * Runs the FASTag recharge, wallet and tag-purchase flows end to end under Robolectric against the
 * in-process backend (Backend, FastagArea, AgentArea), and checks both the resulting balances and
 * the screen each flow ends on. Each test builds one activity, clicks through it, takes the Intent
 * that screen started, and builds the next activity from that Intent, the way the app moves
 * between screens. The recharge and proceed helpers open the recharge screen from the FASTag
 * list's row for a bank and push an amount as far as the payment sheet. Gateways are settled paid
 * through CFPaymentGatewayService.completePendingCheckout, PhonePe.completePendingPayment or
 * AgentArea.markPaid, or left unpaid by advancing the main looper past the checkout timeout. setUp
 * runs before every test and fixes user 1001 with a wallet of 300, so every balance check starts
 * from known numbers.
 */
package com.norbevel.norbevel.fastag

import android.app.Activity
import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.cashfree.pg.api.CFPaymentGatewayService
import android.Manifest
import android.widget.Spinner
import android.provider.Settings
import org.junit.After
import org.json.JSONObject
import androidx.startup.InitializationProvider
import com.norbevel.backend.AgentArea
import com.norbevel.norbevel.activity.FastagDetailsActivity
import com.norbevel.norbevel.activity.FastagPayCompleteActivity
import com.norbevel.norbevel.activity.LandingActivity
import com.norbevel.norbevel.activity.OnlineFastagRegistrationActivity
import com.norbevel.norbevel.activity.OnlineTagReplacementActivity
import com.norbevel.norbevel.activity.OrderPendingActivity
import com.norbevel.norbevel.model.FastagOrderModel
import com.phonepe.intent.sdk.api.PhonePe
import com.razorpay.PaymentData
import com.norbevel.backend.Backend
import com.norbevel.backend.FastagArea
import com.norbevel.norbevel.R
import com.norbevel.norbevel.activity.FastagListActivity
import com.norbevel.norbevel.activity.FastagRechargeActivity
import com.norbevel.norbevel.activity.FastagRechargeCompleteActivity
import com.norbevel.norbevel.activity.OrderFailedActivity
import com.norbevel.norbevel.activity.WalletActivity
import com.norbevel.norbevel.adapter.FastagListAdapter
import com.norbevel.norbevel.util.PreferenceHelper
import com.norbevel.testing.clearFileProviderRoots
import com.norbevel.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** FASTag recharge and HD wallet jobs, with the amount rules and the unpaid paths. */
@RunWith(RobolectricTestRunner::class)
class RechargeWalletJobsTest {
    /**
     * Phone stored for user 1001 in setUp. The PIN 1234 noted beside it is the one the wrong-PIN
     * test enters as the correct one.
     */
    private val phone = "9876543210"     // Asha Rao, user 1001: wallet Rs. 300, PIN 1234
    /**
     * This is a getter, so each access asks Robolectric for the current test's application instead
     * of keeping one from an earlier test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Before each test, this restarts the backend and clears the file-provider roots. It then logs
     * in user 1001 through the same preferences the app reads, so every test starts signed in with
     * a wallet of 300.
     */
    @Before fun setUp() {
        Backend.start()
        clearFileProviderRoots()
        // commit() writes synchronously, so the activities built straight after this already see
        // the user id and the phone.
        PreferenceHelper.getUserSP(app).edit().putString(PreferenceHelper.KEY_USER_ID, "1001")
            .putString(PreferenceHelper.KEY_PHONE_NUMBER, phone).commit()
        // This is the starting wallet the amounts are worked from: 300 − 100 = 200 after the PIN
        // payment, and 300 + 150 = 450 after loading money.
        FastagArea.setWalletBalance("1001", 300.0)
        // Robolectric makes a bindService for this action fail at once, so the ads identifier
        // lookup does not wait on a service that does not exist here.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
    }

    /**
     * Only the tag-purchase test sets REAL_SPINNERS. Clearing it after every test keeps it from
     * carrying into the next test in the same process.
     */
    @After fun tearDown() { System.clearProperty(REAL_SPINNERS) }

    /**
     * A typed findViewById, so a call site names the view type once, e.g. a.v<Button>(id).
     */
    private fun <T : View> Activity.v(id: Int): T = findViewById(id)

    /** The recharge screen as the FASTag list's "Recharge" opens it for the tag of this bank. */
    private fun recharge(bank: String): FastagRechargeActivity {
        // The list activity loads its tags asynchronously, so the wait below is needed before any
        // row can be looked up.
        val list = Robolectric.buildActivity(FastagListActivity::class.java).setup().get()
        val rv = list.v<RecyclerView>(R.id.rvFastagList)
        waitUntil { (rv.adapter?.itemCount ?: 0) > 0 }
        // If no tag has this bank, indexOfFirst gives −1. findViewHolderForAdapterPosition then
        // returns null, and the !! below fails the test.
        val pos = (rv.adapter as FastagListAdapter).orders.indexOfFirst { it.fastag_bank == bank }
        // Robolectric does not lay views out on its own. Measuring and laying out a 1080 × 20000
        // frame binds the row at pos so its view holder exists.
        rv.scrollToPosition(pos); rv.measure(0, 0); rv.layout(0, 0, 1080, 20000)
        rv.findViewHolderForAdapterPosition(pos)!!.itemView.findViewById<Button>(R.id.btnRecharge).performClick()
        // started waits until the list reports that it has started an activity. The two asserts
        // then check that the Recharge button targets the recharge screen and passes the bank
        // under "BANK".
        val intent = started(list)
        assertEquals(FastagRechargeActivity::class.java.name, intent.component!!.className)
        assertEquals(bank, intent.getStringExtra("BANK"))
        // The recharge screen is built from the very Intent the list started, so it gets the same
        // extras the app would pass.
        return Robolectric.buildActivity(FastagRechargeActivity::class.java, intent).setup().get()
    }

    /** Enters the amount and taps Proceed until the payment sheet offers its options. */
    private fun proceed(a: FastagRechargeActivity, amount: String) {
        // Typing the amount alone does not open the sheet. Proceed does, and the sheet is ready
        // once tvPayableAmount reads "Rs. " plus the amount, e.g. "500" gives "Rs. 500".
        a.v<EditText>(R.id.fastag_rc_et_amount).setText(amount)
        a.v<Button>(R.id.fastag_rc_btn_proceed).performClick()
        waitUntil { a.v<TextView>(R.id.tvPayableAmount).text.toString() == "Rs. $amount" }
    }

    /**
     * The IDFC tag is MH12AB1234. Its balance must rise by exactly 500, so a credit applied twice
     * would show up as before + 1000.
     */
    @Test fun cashfreeRecharge_paidInCheckout_raisesTheBalanceOnce() {
        val before = FastagArea.tag("MH12AB1234")!!.balance
        val a = recharge("IDFC Bank")
        proceed(a, "500")
        // This records any order id left pending by an earlier test, so the wait below passes only
        // once this click has created a new Cashfree order.
        val stale = CFPaymentGatewayService.pendingOrderId()
        a.v<View>(R.id.ivCashfree).performClick()
        waitUntil { CFPaymentGatewayService.pendingOrderId().let { it != null && it != stale } }
        // completePendingCheckout returns true when there was a pending checkout to settle as
        // paid.
        assertTrue(CFPaymentGatewayService.completePendingCheckout())
        val done = started(a)
        assertEquals(FastagRechargeCompleteActivity::class.java.name, done.component!!.className)
        // Balances are doubles, so they are compared within 0.001.
        assertEquals(before + 500, FastagArea.tag("MH12AB1234")!!.balance, 0.001)
    }

    @Test fun cashfreeCheckoutLeftUnpaid_endsOnTheFailedScreen() {
        val before = FastagArea.tag("MH14CD5678")!!.balance
        val a = recharge("Kotak Bank")
        proceed(a, "250")
        val stale = CFPaymentGatewayService.pendingOrderId()
        a.v<View>(R.id.ivCashfree).performClick()
        waitUntil { CFPaymentGatewayService.pendingOrderId().let { it != null && it != stale } }
        // Advancing the main looper 100 ms past CHECKOUT_TIMEOUT_MS lets the checkout expire
        // unpaid without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(CFPaymentGatewayService.CHECKOUT_TIMEOUT_MS + 100))
        val failed = started(a)
        assertEquals(OrderFailedActivity::class.java.name, failed.component!!.className)
        // The unpaid order must leave the Kotak tag's balance exactly where it was.
        assertEquals(before, FastagArea.tag("MH14CD5678")!!.balance, 0.001)
    }

    @Test fun amountRules_cap10000_andNoZero() {
        val idfc = recharge("IDFC Bank")
        // The cap is checked as the text changes, not on Proceed. Typing 10001 shows the toast and
        // clears the field at once, which the next two asserts check.
        idfc.v<EditText>(R.id.fastag_rc_et_amount).setText("10001")
        assertEquals("Amount cannot be greater than Rs. 10000", ShadowToast.getTextOfLatestToast())
        assertEquals("", idfc.v<EditText>(R.id.fastag_rc_et_amount).text.toString())
        // "0" passes that typing check and is rejected only when Proceed is clicked, so the test
        // clicks Proceed and then waits for the toast.
        idfc.v<EditText>(R.id.fastag_rc_et_amount).setText("0")
        idfc.v<Button>(R.id.fastag_rc_btn_proceed).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "Amount cannot be Rs. 0" }
    }

    /** The wallet row of the sheet: pays from the wallet when it covers the amount, else loads the gap. */
    private fun walletIntent(a: FastagRechargeActivity, amount: String): Intent {
        proceed(a, amount)
        a.v<Button>(R.id.btnAdd).performClick()
        return started(a)
    }

    @Test fun walletPayment_withAWrongPin_asksForThePinAgain() {
        val a = recharge("IDFC Bank")
        // 100 is within the wallet of 300, so btnAdd leads straight to WalletActivity to pay from
        // the wallet.
        val intent = walletIntent(a, "100")
        assertEquals(WalletActivity::class.java.name, intent.component!!.className)
        val w = Robolectric.buildActivity(WalletActivity::class.java, intent).setup().get()
        // This local helper waits for the PIN dialog and types one digit of pin into each of the
        // four boxes (pin[i] for box i), so pin must have four characters. It then taps validate.
        fun enterPin(pin: String) {
            waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
            val sheet: Dialog = ShadowDialog.getLatestDialog()
            listOf(R.id.et1Pin1, R.id.et1Pin2, R.id.et1Pin3, R.id.et1Pin4).forEachIndexed { i, id ->
                sheet.findViewById<EditText>(id).setText(pin[i].toString())
            }
            sheet.findViewById<Button>(R.id.btnValidatePasscode).performClick()
        }
        enterPin("9999")
        waitUntil { ShadowToast.getTextOfLatestToast() == "Incorrect passcode" }
        // A wrong PIN only shows the toast. The wallet still holds 300 and the dialog is offered
        // again.
        assertEquals(300.0, FastagArea.walletBalance("1001"), 0.001)
        enterPin("1234")
        // With the right PIN, WalletActivity finishes with RESULT_OK and STATUS true for the
        // caller, and the wallet falls from 300 to 200.
        waitUntil { w.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(w).resultCode)
        assertTrue(shadowOf(w).resultIntent.getBooleanExtra("STATUS", false))
        assertEquals(200.0, FastagArea.walletBalance("1001"), 0.001)
    }

    @Test fun walletShortfall_isLoadedThenTheRechargeIsPaidFromTheWallet() {
        // 320.5 is less than 500, so the sheet offers "Load Wallet" instead of paying, as the next
        // two asserts check.
        FastagArea.setWalletBalance("1001", 320.5)
        val a = recharge("IDFC Bank")
        val intent = walletIntent(a, "500")
        assertEquals("Balance: Rs. 320.5", a.v<TextView>(R.id.tvWalletBalance).text.toString())
        assertEquals("Load Wallet", a.v<Button>(R.id.btnAdd).text.toString())
        val w = Robolectric.buildActivity(WalletActivity::class.java, intent).setup().get()
        // Loading 180 brings the wallet to 320.5 + 180 = 500.5, which is just enough to cover the
        // 500 recharge.
        w.v<EditText>(R.id.etAmount).setText("180")
        val stale = CFPaymentGatewayService.pendingOrderId()
        w.v<Button>(R.id.btnAddMoney).performClick()
        waitUntil { CFPaymentGatewayService.pendingOrderId().let { it != null && it != stale } }
        assertTrue(CFPaymentGatewayService.completePendingCheckout())
        // The success popup comes only after the payment is confirmed, so this wait gets a longer
        // 20-second limit.
        waitUntil(20_000) { shadowOf(app).latestPopupWindow?.isShowing == true }
        shadowOf(app).latestPopupWindow.contentView.findViewById<Button>(R.id.btnDone).performClick()
        assertEquals(500.5, FastagArea.walletBalance("1001"), 0.001)
        // This hands WalletActivity's result back to the recharge screen, as the platform would
        // when the wallet screen finishes. With 500.5 covering 500, the recharge screen then
        // starts WalletActivity again in the RECHARGE flow for 500.
        shadowOf(a).receiveResult(intent, shadowOf(w).resultCode, shadowOf(w).resultIntent)
        // the loaded wallet now covers the recharge: its PIN screen opens for Rs. 500
        val pay = started(a)
        assertEquals(WalletActivity.WalletFlowType.RECHARGE, pay.getSerializableExtra("FLOWTYPE"))
        assertEquals(500, pay.getIntExtra("AMOUNT", 0))
    }

    @Test fun walletScreen_showsTheBalance_andLoadsMoneyOnlyWhenPaid() {
        // The NORMAL flow type opens the wallet for loading only. The balance shows as "Rs. 300.0"
        // because it is printed from a double.
        val w = Robolectric.buildActivity(WalletActivity::class.java,
            Intent(app, WalletActivity::class.java).putExtra("FLOWTYPE", WalletActivity.WalletFlowType.NORMAL)).setup().get()
        waitUntil { w.v<TextView>(R.id.tv_balance).text.toString() == "Rs. 300.0" }
        w.v<EditText>(R.id.etAmount).setText("150")
        val stale = CFPaymentGatewayService.pendingOrderId()
        w.v<Button>(R.id.btnAddMoney).performClick()
        waitUntil { CFPaymentGatewayService.pendingOrderId().let { it != null && it != stale } }
        assertTrue(CFPaymentGatewayService.completePendingCheckout())
        // The wallet reaches 300 + 150 = 450 only after the checkout is settled paid. The
        // 20-second wait covers the confirmation that follows the checkout.
        waitUntil(20_000) { FastagArea.walletBalance("1001") == 450.0 }
    }

    @Test fun sbiRecharge_needsRs200_andOffersCashfreeOnly() {
        // 150 is below the State Bank of India minimum of 200, so Proceed shows the toast.
        // Proceeding with 200 then opens the sheet.
        val a = recharge("State Bank of India")
        a.v<EditText>(R.id.fastag_rc_et_amount).setText("150")
        a.v<Button>(R.id.fastag_rc_btn_proceed).performClick()
        assertTrue(ShadowToast.showedToast("Minimum amount is Rs. 200"))
        proceed(a, "200")
        // For this bank the Razorpay, UPI, PhonePe and wallet rows are all GONE, which leaves
        // Cashfree as the only choice.
        listOf(R.id.ivRazorpay, R.id.ivUpi, R.id.ivPhonePe, R.id.llWallet).forEach { assertEquals(View.GONE, a.v<View>(it).visibility) }
    }

    @Test fun phonePeWebRecharge_paidInPhonePe_raisesTheBalance() {
        val before = FastagArea.tag("MH12AB1234")!!.balance
        val a = recharge("IDFC Bank")
        proceed(a, "300")
        a.v<View>(R.id.ivPhonePe).performClick()
        val pay = started(a)
        // The payment Intent is addressed to the com.phonepe.app package.
        assertEquals("com.phonepe.app", pay.`package`)
        // This marks the PhonePe payment paid before the app gets its result back, so the app's
        // status check finds it settled.
        assertTrue(PhonePe.completePendingPayment())
        shadowOf(a).receiveResult(pay, Activity.RESULT_OK, Intent().putExtra("status", "done"))
        assertEquals(FastagRechargeCompleteActivity::class.java.name, started(a).component!!.className)
        assertEquals(before + 300, FastagArea.tag("MH12AB1234")!!.balance, 0.001)
    }

    /**
     * A cancelled PhonePe result with no data ends on the pending screen and leaves the balance
     * unchanged. An expired Cashfree checkout ends on the failed screen instead.
     */
    @Test fun phonePeLeftUnpaid_endsOnThePendingScreen() {
        val before = FastagArea.tag("MH14CD5678")!!.balance
        val a = recharge("Kotak Bank")
        proceed(a, "100")
        a.v<View>(R.id.ivPhonePe).performClick()
        shadowOf(a).receiveResult(started(a), Activity.RESULT_CANCELED, null)
        assertEquals(OrderPendingActivity::class.java.name, started(a).component!!.className)
        assertEquals(before, FastagArea.tag("MH14CD5678")!!.balance, 0.001)
    }

    /** The bill-payment module hands an HD-issued IDFC tag back to this app's recharge. */
    @Test fun bbpsFastagBiller_handsAnHdTagToTheRecharge() {
        // This runs the androidx startup initializers through InitializationProvider before the
        // bill-payment MainActivity is built.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.norbevel.norbevel.androidx-startup")
        // Every extra key shares this prefix, e.g. p + "PARAM_HD_USER_ID".
        val p = "com.norbevel.payment.data."
        val intent = Intent(app, com.norbevel.payment.activities.MainActivity::class.java).putExtra(p + "PARAM_CUSTOMER_MOBILE", phone)
            .putExtra(p + "PARAM_HD_USER_ID", "1001").putExtra(p + "PARAM_CUSTOMER_ID", phone).putExtra(p + "PARAM_CUSTOMER_NAME", "Asha Rao")
            .putExtra(p + "PARAM_CUSTOMER_EMAIL", "asha@mail.example").putExtra(p + "PARAM_APP_NAME", "Norbevel")
            .putExtra(p + "PARAM_FASTAG_BILLER_ID", "IDFC00000NATXM").putExtra(p + "PARAM_FASTAG_VEHICLE_NUMBER", "MH12AB1234")
        val bbps = Robolectric.buildActivity(com.norbevel.payment.activities.MainActivity::class.java, intent).setup().get()
        // The bill-payment module starts FastagRechargeActivity and passes the tag as a
        // FastagOrderModel under "FASTAG". The recharge screen built from that Intent must show
        // IDFC Bank and MH12AB1234.
        val handed = started(bbps)
        assertEquals(FastagRechargeActivity::class.java.name, handed.component!!.className)
        assertEquals("9", (handed.getSerializableExtra("FASTAG") as FastagOrderModel).bank_id)
        val a = Robolectric.buildActivity(FastagRechargeActivity::class.java, handed).setup().get()
        assertEquals("IDFC Bank", a.v<TextView>(R.id.tvBankName).text.toString())
        assertEquals("MH12AB1234", a.v<TextView>(R.id.tvVrn).text.toString())
    }

    /** For a tag known by its chassis only: its chassis handle is validated, then a UPI payment is settled by the NPST payout. */
    @Test fun chassisOnlyTag_rechargedThroughTheNpstPayout() {
        // This registers an activity in the package manager that takes ACTION_VIEW for upi: URIs,
        // so the app's UPI Intent resolves to an installed app.
        val upiApp = ComponentName("com.phonepe.app", "com.phonepe.app.Pay")
        shadowOf(app.packageManager).addActivityIfNotPresent(upiApp)
        shadowOf(app.packageManager).addIntentFilterForActivity(upiApp,
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("upi") })
        // This tag is keyed by its chassis number, not by a vehicle number.
        val before = FastagArea.tag("MA3EWDE1S00523456")!!.balance
        val list = Robolectric.buildActivity(FastagListActivity::class.java).setup().get()
        val rv = list.v<RecyclerView>(R.id.rvFastagList)
        waitUntil { (rv.adapter?.itemCount ?: 0) > 0 }
        val icici = (rv.adapter as FastagListAdapter).orders.first { it.fastag_bank == "ICICI Bank" }
        // The details screen is opened directly with the list's model under "FASTAG". The test
        // then checks that it shows the chassis number.
        val d = Robolectric.buildActivity(FastagDetailsActivity::class.java, Intent(app, FastagDetailsActivity::class.java).putExtra("FASTAG", icici)).setup().get()
        assertEquals("MA3EWDE1S00523456", d.v<TextView>(R.id.tvChassisNumber).text.toString())
        d.v<View>(R.id.btnRecharge).performClick()
        val a = Robolectric.buildActivity(FastagRechargeActivity::class.java, started(d)).setup().get()
        a.v<EditText>(R.id.fastag_rc_et_amount).setText("150")
        a.v<Button>(R.id.fastag_rc_btn_proceed).performClick()
        // For this tag, Proceed opens a popup window, and the UPI row inside it is what starts the
        // payment.
        waitUntil { shadowOf(app).latestPopupWindow?.isShowing == true }
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.upi_container).performClick()
        val upi = started(a)
        assertEquals("com.phonepe.app", upi.`package`)
        // "tr" is the UPI link's transaction reference. Adding it to phonePePaid makes the backend
        // count that payment as received when the app checks the payout.
        FastagArea.phonePePaid += upi.data!!.getQueryParameter("tr")!!   // the customer pays in the UPI app: PhonePe has the payment
        shadowOf(a).receiveResult(upi, Activity.RESULT_OK, Intent().putExtra("Status", "SUCCESS"))
        assertEquals(FastagRechargeCompleteActivity::class.java.name, started(a).component!!.className)
        // The chassis-only tag rises by exactly 150.
        assertEquals(before + 150, FastagArea.tag("MA3EWDE1S00523456")!!.balance, 0.001)
    }

    /** Razorpay's answer to a paid checkout (the test's own payment). */
    private fun razorpayPaid(orderId: String, paymentId: String) = PaymentData().apply {
        // Each setter is looked up by name and called reflectively with isAccessible, so the call
        // works whatever the setter's visibility. The signature is built from the payment id, e.g.
        // "sig_pay_E11".
        for ((name, value) in listOf("setOrderId" to orderId, "setPaymentId" to paymentId, "setSignature" to "sig_$paymentId"))
            PaymentData::class.java.getDeclaredMethod(name, String::class.java).apply { isAccessible = true }.invoke(this, value)
    }

    /** From the home "Activate FASTag" link: the form, its three photos, Razorpay, the done screen. */
    @Test fun buyATagOnline_fromHome_paidThroughRazorpay() {
        // The photo picker reads external storage, so this permission is granted first.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5a1d0e2f3c4b6a7d")
        // REAL_SPINNERS stays set for the rest of this test, and tearDown removes it afterwards.
        System.setProperty(REAL_SPINNERS, "true")
        val home = Robolectric.buildActivity(LandingActivity::class.java).setup().get()
        // The "Activate FASTag" link belongs to the home fragment, so the test waits for that
        // fragment's view before clicking.
        waitUntil { home.homeFragment.view != null }
        home.v<View>(R.id.home_tv_act_fastag).performClick()
        val a = Robolectric.buildActivity(OnlineFastagRegistrationActivity::class.java, started(home)).setup().get()
        // The total of "Rs. 500" appears only once the price has loaded, which shows the form is
        // ready.
        waitUntil { a.v<TextView>(R.id.tvTotalAmount).text.toString() == "Rs. 500" }
        mapOf(R.id.etFirstName to "Meera", R.id.etLastName to "Iyer", R.id.et_dob to "05/03/1990", R.id.et_email to "meera@mail.example",
            R.id.et_phone_number to "9811100077", R.id.et_doc_number to "ABCDE1234F", R.id.et_vrn to "KA05MN7788",
            R.id.et_building_no to "4", R.id.et_building_name to "Lake View", R.id.et_street to "MG Road", R.id.et_area to "Indiranagar",
            R.id.et_city to "Bengaluru").forEach { (id, text) -> a.v<EditText>(id).setText(text) }
        a.v<Spinner>(R.id.spinner_bank).setSelection(2)          // IDBI Bank: the document becomes the PAN card
        // After choosing the bank, the document spinner switches to position 1 only once layout
        // runs, which is why the wait follows layOut.
        layOut(a)
        waitUntil { a.v<Spinner>(R.id.spinner_document).selectedItemPosition == 1 }
        pickPhoto(a, R.id.iv_id_front, "id/1"); pickPhoto(a, R.id.iv_rc_front, "rc/3"); pickPhoto(a, R.id.iv_rc_back, "rc/4")
        a.v<Button>(R.id.btn_submit).performClick()
        // The first submit has no pincode, so it only sets the field's error and starts nothing.
        assertEquals(a.getString(R.string.please_fill_this_field), a.v<EditText>(R.id.et_pincode).error?.toString())
        // The pincode list loads asynchronously. Typing before pinCodes is set would not fill the
        // state field.
        waitUntil { a.pinCodes != null }
        a.v<EditText>(R.id.et_pincode).setText("560001")
        waitUntil { a.v<EditText>(R.id.et_state).text.isNotEmpty() }
        // This snapshot of the order keys lets the new order be found as the set difference.
        // single() fails if the submit created no order or more than one.
        val before = FastagArea.onlineOrders.keys.toSet()
        a.v<Button>(R.id.btn_submit).performClick()
        assertEquals("com.razorpay.CheckoutActivity", started(a).component!!.className)
        val id = (FastagArea.onlineOrders.keys - before).single()
        // AgentArea keeps the Razorpay order id on the record. Marking it paid before the callback
        // lets the app's check find the payment settled.
        val order = AgentArea.records[id]!!["razorpay_order_id"]!!
        AgentArea.markPaid(order)
        // The test calls the activity's Razorpay success callback directly, in place of the SDK
        // delivering it.
        a.onPaymentSuccess("pay_E11", razorpayPaid(order, "pay_E11"))
        val done = started(a)
        assertEquals(FastagPayCompleteActivity::class.java.name, done.component!!.className)
        assertEquals("success", done.getStringExtra("STATUS"))
        val result = Robolectric.buildActivity(FastagPayCompleteActivity::class.java, done).setup().get()
        // Pressing back on the result screen starts home and finishes the result screen.
        result.onBackPressed()   // home opens in place of the result
        assertEquals(LandingActivity::class.java.name, started(result).component!!.className)
        assertTrue(result.isFinishing)
    }

    /** From the FASTag details' "Replace tag": the address, Razorpay (a failed attempt shows the failure), the done screen. */
    @Test fun replacementTag_fromTheDetails_paidThroughRazorpay() {
        val list = Robolectric.buildActivity(FastagListActivity::class.java).setup().get()
        val rv = list.v<RecyclerView>(R.id.rvFastagList)
        waitUntil { (rv.adapter?.itemCount ?: 0) > 0 }
        val pos = (rv.adapter as FastagListAdapter).orders.indexOfFirst { it.vehicle_no == "MH12AB1234" }
        rv.scrollToPosition(pos); rv.measure(0, 0); rv.layout(0, 0, 1080, 20000)
        // Clicking the row itself, not its Recharge button, opens the details screen.
        rv.findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
        val d = Robolectric.buildActivity(FastagDetailsActivity::class.java, started(list)).setup().get()
        d.v<View>(R.id.btnTagReplace).performClick()
        val a = Robolectric.buildActivity(OnlineTagReplacementActivity::class.java, started(d)).setup().get()
        waitUntil { a.v<TextView>(R.id.tvTotalAmount).text.toString() == "Rs. 500" }
        mapOf(R.id.et_building_no to "12", R.id.et_building_name to "Sai Niwas", R.id.et_street to "18th June Road", R.id.et_area to "Altinho",
            R.id.et_city to "Panaji").forEach { (id, text) -> a.v<EditText>(id).setText(text) }
        waitUntil { a.pinCodes != null }
        a.v<EditText>(R.id.et_pincode).setText("403001")
        // Entering the pincode fills the state with "GOA" and the district with "North Goa".
        waitUntil { a.v<EditText>(R.id.et_state).text.toString() == "GOA" }
        assertEquals("North Goa", a.v<EditText>(R.id.et_district).text.toString())
        val before = FastagArea.onlineOrders.keys.toSet()
        a.v<Button>(R.id.btn_submit).performClick()
        val checkout = started(a)
        assertEquals("com.razorpay.CheckoutActivity", checkout.component!!.className)
        // Error code 2 is delivered straight to the callback. The screen then starts a result with
        // the failure STATUS, spelled as the app sends it.
        a.onPaymentError(2, "Payment failed", null)   // a first attempt fails at Razorpay
        assertEquals("failiure", started(a).getStringExtra("STATUS"))
        // The order id comes from the OPTIONS JSON handed to the Razorpay checkout, and is marked
        // paid with payment id pay_E12.
        AgentArea.markPaid(JSONObject(checkout.getStringExtra("OPTIONS")!!).getString("order_id"), "pay_E12")   // paid at Razorpay
        // This callback carries an empty order id. The last assert still expects the new order's
        // "paid" flag to read "true".
        a.onPaymentSuccess("pay_E12", razorpayPaid("", "pay_E12"))
        val done = started(a)
        assertEquals("success", done.getStringExtra("STATUS"))
        assertEquals("true", FastagArea.onlineOrders[(FastagArea.onlineOrders.keys - before).single()]!!["paid"])
    }
}
