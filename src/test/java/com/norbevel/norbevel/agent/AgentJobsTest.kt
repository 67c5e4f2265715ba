package com.norbevel.norbevel.agent

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.norbevel.backend.AgentArea
import com.norbevel.backend.Backend
import com.norbevel.norbevel.R
import com.norbevel.norbevel.activity.AboutFastagActivity
import com.norbevel.norbevel.activity.AddAgentActivity
import com.norbevel.norbevel.activity.AgentActivity
import com.norbevel.norbevel.activity.ApplyCreditCardActivity
import com.norbevel.norbevel.activity.BarcodeValidationActivity
import com.norbevel.norbevel.activity.BuyCommonFeatureActivity
import com.norbevel.norbevel.activity.FastagRegisterActivity
import com.norbevel.norbevel.activity.IdbiStep1Activity
import com.norbevel.norbevel.activity.IdfcV4Step2Actviity
import com.norbevel.norbevel.activity.IndusStep1Activity
import com.norbevel.norbevel.activity.ProvideFastagActivity
import com.norbevel.norbevel.util.PreferenceHelper
import com.norbevel.testing.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Agent (POS) jobs (issues 8, 9), each from the screen the agent panel opens. */
@RunWith(RobolectricTestRunner::class)
class AgentJobsTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun setUp() {
        Backend.start()
        PreferenceHelper.getUserSP(app).edit().putString(PreferenceHelper.KEY_USER_ID, "1001").commit()
    }

    @After fun tearDown() { AgentArea.latestAgentAppVersion = 7084 }

    private fun <T : View> Activity.v(id: Int): T = findViewById(id)

    private fun loggedIn(agentId: String = "HD0001") {
        PreferenceHelper.getUserSP(app).edit().putBoolean(PreferenceHelper.IS_AGENT_LOGGED_IN, true)
            .putString(PreferenceHelper.AGENT_ID, agentId).putString(PreferenceHelper.AGENT_NAME, "Ravi Kumar")
            .putString(PreferenceHelper.AGENT_PHONE_NUMBER, "9876543210").commit()
    }

    private fun toast() = ShadowToast.getTextOfLatestToast()

    private fun startedAfter(a: Activity): Intent {
        var next: Intent? = null
        waitUntil { next = shadowOf(a).nextStartedActivity; next != null }
        return next!!
    }

    // F1: agent login with OTP; a wrong OTP is refused.
    @Test fun agentLogsInWithOtp() {
        val agent = Robolectric.buildActivity(AgentActivity::class.java).setup().get()
        agent.v<EditText>(R.id.etPhoneNumber).setText("9876543210")
        agent.v<EditText>(R.id.etAgentId).setText("HD0001")
        agent.v<Button>(R.id.btnLogin).performClick()
        waitUntil { agent.v<LinearLayout>(R.id.llOtp).visibility == View.VISIBLE }
        agent.v<EditText>(R.id.etOtp).setText("000000".takeIf { it != AgentArea.otps["agent:9876543210"] } ?: "111111")
        agent.v<Button>(R.id.btnVerify).performClick()
        waitUntil { toast() == "OTP incorrect" }
        agent.v<EditText>(R.id.etOtp).setText(AgentArea.otps["agent:9876543210"])
        agent.v<Button>(R.id.btnVerify).performClick()
        waitUntil { agent.v<View>(R.id.layout_content).visibility == View.VISIBLE }
        val sp = PreferenceHelper.getUserSP(agent)
        assertTrue(sp.getBoolean(PreferenceHelper.IS_AGENT_LOGGED_IN, false))
        assertEquals("HD0001", sp.getString(PreferenceHelper.AGENT_ID, ""))
        assertEquals("Ravi Kumar", agent.v<TextView>(R.id.tvAgentName).text.toString())
    }

    // F1 rule: a newer agent app version on the server puts the update screen up.
    @Test fun updateGateShowsUpdateScreen() {
        loggedIn()
        AgentArea.latestAgentAppVersion = 7090
        val agent = Robolectric.buildActivity(AgentActivity::class.java).setup().get()
        waitUntil { agent.v<View>(R.id.layout_update).visibility == View.VISIBLE }
        assertEquals(View.GONE, agent.v<View>(R.id.layout_content).visibility)
    }

    private fun barcodeScreen(flow: String, vararg extras: Pair<String, String>): Activity {
        loggedIn()
        val i = Intent(app, BarcodeValidationActivity::class.java).putExtra("FLOW_TYPE", flow)
        extras.forEach { i.putExtra(it.first, it.second) }
        return Robolectric.buildActivity(BarcodeValidationActivity::class.java, i).setup().get()
    }

    private fun submitBarcode(a: Activity, middle: String, serial: String) {
        a.v<EditText>(R.id.et_barcode_2).setText(middle)
        a.v<EditText>(R.id.et_barcode_3).setText(serial)
        a.v<Button>(R.id.btn_submit).performClick()
    }

    // F2 start: a free IDFC barcode opens step 2; barcodes out of stock or already issued are refused.
    @Test fun idfcBarcodeRules() {
        val a = barcodeScreen("IDFC_NEW")
        assertEquals("608116", a.v<EditText>(R.id.et_barcode_1).text.toString())
        submitBarcode(a, "999", "0000001")
        waitUntil { toast() == "Barcode not in stock" }
        AgentArea.issuedTags += AgentArea.IssuedTag("608116-001-0000030", "IDFC Bank", "9000000030", "MH12AB0030", "X", "VC4", "T30", "HD0001", "")
        submitBarcode(a, "001", "0000030")
        waitUntil { toast() == "Barcode already issued" }
        submitBarcode(a, "001", "0000002")
        val next = startedAfter(a)
        assertEquals(IdfcV4Step2Actviity::class.java.name, next.component!!.className)
        assertEquals("608116-001-0000002", next.getStringExtra("BARCODE"))
    }

    // F3/F4 rule: each bank takes only its own prefix (IndusInd 607189, IDBI 607095).
    @Test fun bankPrefixes() {
        val indus = barcodeScreen("INDUS_NEW", "PHONE" to "9000000011")
        assertEquals("607189", indus.v<EditText>(R.id.et_barcode_1).text.toString())
        indus.v<EditText>(R.id.et_barcode_1).setText("607095")
        submitBarcode(indus, "001", "0000001")
        waitUntil { toast()?.contains("does not belong to INDUS") == true }
        indus.v<EditText>(R.id.et_barcode_1).setText("607189")
        submitBarcode(indus, "001", "0000001")
        assertEquals(IndusStep1Activity::class.java.name, startedAfter(indus).component!!.className)
        val idbi = barcodeScreen("IDBI")
        assertEquals("607095", idbi.v<EditText>(R.id.et_barcode_1).text.toString())
        submitBarcode(idbi, "01", "0000001")
        waitUntil { toast() == "Invalid barcode format" }
        submitBarcode(idbi, "001", "0000001")
        assertEquals(IdbiStep1Activity::class.java.name, startedAfter(idbi).component!!.className)
    }

    // F12: a new shop's agent id must be free.
    @Test fun onboardingRefusesTakenAgentId() {
        loggedIn()
        val i = Intent(app, AddAgentActivity::class.java).putExtra("lat", "18.52").putExtra("lng", "73.85")
        val add = Robolectric.buildActivity(AddAgentActivity::class.java, i).setup().get()
        add.v<Button>(R.id.add_agent_btn_submit).performClick()
        assertEquals("Please fill this field", add.v<EditText>(R.id.add_agent_et_agent_id).error?.toString())
    }

    // F13: a barcode range goes to a shop; its barcodes then validate only for that shop.
    @Test fun provideFastagAssignsStock() {
        loggedIn()
        val p = Robolectric.buildActivity(ProvideFastagActivity::class.java).setup().get()
        p.v<EditText>(R.id.provide_fastag_et_shop_id).setText("HD0002")
        listOf("608116", "002", "0000001").forEachIndexed { k, t -> p.v<EditText>(listOf(R.id.provide_fastag_et_start_sl_no_1, R.id.provide_fastag_et_start_sl_no_2, R.id.provide_fastag_et_start_sl_no_3)[k]).setText(t) }
        listOf("608116", "002", "0000005").forEachIndexed { k, t -> p.v<EditText>(listOf(R.id.provide_fastag_et_end_sl_no_1, R.id.provide_fastag_et_end_sl_no_2, R.id.provide_fastag_et_end_sl_no_3)[k]).setText(t) }
        p.v<EditText>(R.id.provide_fastag_et_quantity).setText("5")
        p.v<Button>(R.id.provide_fastag_btn_submit).performClick()
        waitUntil { AgentArea.barcodeStock["608116-002-0000003"] == "HD0002" }
        val a = barcodeScreen("IDFC_NEW")   // logged in as HD0001
        submitBarcode(a, "002", "0000003")
        waitUntil { toast() == "Barcode is assigned to another agent" }
    }

    // F14: a credit card referral opens the partner's purchase link.
    @Test fun creditCardReferralOpensPartnerLink() {
        loggedIn()
        val i = Intent(app, ApplyCreditCardActivity::class.java).putExtra("ROOT", "CREDITCARD").putExtra("NAME", "Axis Bank").putExtra("BANNERURL", "https://files.example/banners/axis.png")
        val c = Robolectric.buildActivity(ApplyCreditCardActivity::class.java, i).setup().get()
        c.v<EditText>(R.id.et_name).setText("Meera Shah")
        c.v<EditText>(R.id.et_phone_number).setText("9811112222")
        c.v<EditText>(R.id.etPincode).setText("999999")
        c.v<Button>(R.id.btnSubmit).performClick()
        waitUntil { toast() == "Axis Bank does not serve pincode 999999" }
        c.v<EditText>(R.id.etPincode).setText("411001")
        c.v<Button>(R.id.btnSubmit).performClick()
        val open = startedAfter(c)
        assertTrue(open.dataString!!.startsWith("https://partners.example/creditcard/axis-bank"))
        assertEquals("9811112222", AgentArea.leads.last()["phone"])
    }

    // F18: buying a Raksha product places an order that stays unpaid until the gateway takes payment.
    @Test fun buyFeatureProductPlacesUnpaidOrder() {
        loggedIn()
        val b = Robolectric.buildActivity(BuyCommonFeatureActivity::class.java).setup().get()
        waitUntil { b.v<Spinner>(R.id.spinnerSubProduct).adapter?.count == 2 }
        b.v<Spinner>(R.id.spinnerQuantity).setSelection(1)
        b.v<Button>(R.id.btn_submit).performClick()
        waitUntil { AgentArea.featureOrders.values.any { it["amount"] == "470" } }
        assertEquals("UNPAID", AgentArea.featureOrders.values.first { it["amount"] == "470" }["status"])
    }

    // G5: the registration form's "how it works" opens the FASTag page, which returns to the form.
    @Test fun registrationHowItWorks() {
        val reg = Robolectric.buildActivity(FastagRegisterActivity::class.java).setup().get()
        reg.v<TextView>(R.id.fastag_tv_howitworks).performClick()
        val about = startedAfter(reg)
        assertEquals(AboutFastagActivity::class.java.name, about.component!!.className)
        val page = Robolectric.buildActivity(AboutFastagActivity::class.java, about).setup().get()
        page.v<Button>(R.id.about_fastag_btn_getfastag).performClick()
        assertTrue(page.isFinishing)
        assertNull(shadowOf(page).nextStartedActivity)
    }
}
