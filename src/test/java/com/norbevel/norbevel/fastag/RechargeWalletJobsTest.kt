package com.norbevel.norbevel.fastag

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.cashfree.pg.api.CFPaymentGatewayService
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

/** FASTag recharge and HD wallet jobs of issue 7 (JOBS.md E4, E17), with the amount rules and the unpaid paths. */
@RunWith(RobolectricTestRunner::class)
class RechargeWalletJobsTest {
    private val phone = "9876543210"     // Asha Rao, user 1001: wallet Rs. 300, PIN 1234
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun setUp() {
        Backend.start()
        PreferenceHelper.getUserSP(app).edit().putString(PreferenceHelper.KEY_USER_ID, "1001")
            .putString(PreferenceHelper.KEY_PHONE_NUMBER, phone).commit()
        FastagArea.setWalletBalance("1001", 300.0)
    }

    private fun <T : View> Activity.v(id: Int): T = findViewById(id)

    private fun started(from: Activity): Intent {
        var next: Intent? = null
        waitUntil { next = shadowOf(from).nextStartedActivity; next != null }
        return next!!
    }

    /** The recharge screen as the FASTag list's "Recharge" opens it for the tag of this bank. */
    private fun recharge(bank: String): FastagRechargeActivity {
        val list = Robolectric.buildActivity(FastagListActivity::class.java).setup().get()
        val rv = list.v<RecyclerView>(R.id.rvFastagList)
        waitUntil { (rv.adapter?.itemCount ?: 0) > 0 }
        val pos = (rv.adapter as FastagListAdapter).orders.indexOfFirst { it.fastag_bank == bank }
        rv.scrollToPosition(pos); rv.measure(0, 0); rv.layout(0, 0, 1080, 20000)
        rv.findViewHolderForAdapterPosition(pos)!!.itemView.findViewById<Button>(R.id.btnRecharge).performClick()
        val intent = started(list)
        assertEquals(FastagRechargeActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(FastagRechargeActivity::class.java, intent).setup().get()
    }

    /** Enters the amount and taps Proceed until the payment sheet offers its options. */
    private fun proceed(a: FastagRechargeActivity, amount: String) {
        a.v<EditText>(R.id.fastag_rc_et_amount).setText(amount)
        a.v<Button>(R.id.fastag_rc_btn_proceed).performClick()
        waitUntil { a.v<TextView>(R.id.tvPayableAmount).text.toString() == "Rs. $amount" }
    }

    @Test fun cashfreeRecharge_paidInCheckout_raisesTheBalanceOnce() {
        val before = FastagArea.tag("MH12AB1234")!!.balance
        val a = recharge("IDFC Bank")
        proceed(a, "500")
        val stale = CFPaymentGatewayService.pendingOrderId()
        a.v<View>(R.id.ivCashfree).performClick()
        waitUntil { CFPaymentGatewayService.pendingOrderId().let { it != null && it != stale } }
        assertTrue(CFPaymentGatewayService.completePendingCheckout())
        val done = started(a)
        assertEquals(FastagRechargeCompleteActivity::class.java.name, done.component!!.className)
        assertEquals(before + 500, FastagArea.tag("MH12AB1234")!!.balance, 0.001)
    }

    @Test fun cashfreeCheckoutLeftUnpaid_endsOnTheFailedScreen() {
        val before = FastagArea.tag("MH14CD5678")!!.balance
        val a = recharge("Kotak Bank")
        proceed(a, "250")
        val stale = CFPaymentGatewayService.pendingOrderId()
        a.v<View>(R.id.ivCashfree).performClick()
        waitUntil { CFPaymentGatewayService.pendingOrderId().let { it != null && it != stale } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(CFPaymentGatewayService.CHECKOUT_TIMEOUT_MS + 100))
        val failed = started(a)
        assertEquals(OrderFailedActivity::class.java.name, failed.component!!.className)
        assertEquals(before, FastagArea.tag("MH14CD5678")!!.balance, 0.001)
    }

    @Test fun amountRules_cap10000_andNoZero() {
        val idfc = recharge("IDFC Bank")
        idfc.v<EditText>(R.id.fastag_rc_et_amount).setText("10001")
        assertEquals("Amount cannot be greater than Rs. 10000", ShadowToast.getTextOfLatestToast())
        assertEquals("", idfc.v<EditText>(R.id.fastag_rc_et_amount).text.toString())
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
        val intent = walletIntent(a, "100")
        assertEquals(WalletActivity::class.java.name, intent.component!!.className)
        val w = Robolectric.buildActivity(WalletActivity::class.java, intent).setup().get()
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
        assertEquals(300.0, FastagArea.walletBalance("1001"), 0.001)
        enterPin("1234")
        waitUntil { w.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(w).resultCode)
        assertTrue(shadowOf(w).resultIntent.getBooleanExtra("STATUS", false))
        assertEquals(200.0, FastagArea.walletBalance("1001"), 0.001)
    }

    @Test fun walletShortfall_arrivesAsTheAmountToLoad() {
        FastagArea.setWalletBalance("1001", 320.5)
        val a = recharge("IDFC Bank")
        val intent = walletIntent(a, "500")
        assertEquals(WalletActivity.WalletFlowType.LOADWALLET, intent.getSerializableExtra("FLOWTYPE"))
        val w = Robolectric.buildActivity(WalletActivity::class.java, intent).setup().get()
        assertEquals(180, w.amountToBeLoaded)
    }

    @Test fun walletScreen_showsTheBalance_andLoadsMoneyOnlyWhenPaid() {
        val w = Robolectric.buildActivity(WalletActivity::class.java,
            Intent(app, WalletActivity::class.java).putExtra("FLOWTYPE", WalletActivity.WalletFlowType.NORMAL)).setup().get()
        waitUntil { w.v<TextView>(R.id.tv_balance).text.toString() == "Rs. 300.0" }
        w.v<EditText>(R.id.etAmount).setText("150")
        val stale = CFPaymentGatewayService.pendingOrderId()
        w.v<Button>(R.id.btnAddMoney).performClick()
        waitUntil { CFPaymentGatewayService.pendingOrderId().let { it != null && it != stale } }
        assertTrue(CFPaymentGatewayService.completePendingCheckout())
        waitUntil(20_000) { FastagArea.walletBalance("1001") == 450.0 }
    }
}
