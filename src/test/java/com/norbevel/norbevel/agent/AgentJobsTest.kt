/*
 * Drives the agent (POS) screens end to end under Robolectric, against the in-process Backend that
 * setUp starts and its AgentArea, FastagArea and KycArea stores. Each test builds an activity with
 * Robolectric.buildActivity, fills its views and clicks. It then takes the intent that screen
 * started through startedAfter and builds the next screen from it, so a flow moves on screen by
 * screen with the extras each screen passes. Waits on asynchronous work go through waitUntil or
 * step, popups are read with popup() and dialogs through ShadowDialog, and payments are completed
 * by calling the gateway stubs or the screen's payment callbacks directly. State is shared through
 * the user preferences, which setUp and loggedIn write, and through the backend stores, which
 * tests seed and then inspect; tearDown puts back the agent app version and the spinner property.
 */
package com.norbevel.norbevel.agent

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.norbevel.backend.AgentArea
import com.norbevel.backend.Backend
import com.norbevel.backend.FastagArea
import com.norbevel.norbevel.activity.WalletActivity
import com.norbevel.norbevel.R
import com.norbevel.norbevel.activity.AboutFastagActivity
import com.norbevel.norbevel.activity.AddAgentActivity
import com.norbevel.norbevel.activity.AgentActivity
import com.norbevel.norbevel.activity.ApplyCreditCardActivity
import com.norbevel.norbevel.activity.BarcodeValidationActivity
import com.norbevel.norbevel.activity.BuyCommonFeatureActivity
import com.norbevel.norbevel.activity.DragMapActivity
import com.norbevel.norbevel.activity.FastagRegisterActivity
import com.norbevel.norbevel.activity.IdbiStep1Activity
import com.norbevel.norbevel.activity.IdfcV4Step2Actviity
import com.norbevel.norbevel.activity.IndusStep1Activity
import com.norbevel.norbevel.activity.ProfileActivity
import com.norbevel.norbevel.activity.ProvideFastagActivity
import com.norbevel.norbevel.util.PreferenceHelper
import com.norbevel.testing.clearFileProviderRoots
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
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import androidx.recyclerview.widget.RecyclerView
import com.norbevel.norbevel.adapter.IndusVehicleListAdapter
import com.norbevel.norbevel.activity.TagReplacementActivity
import com.norbevel.norbevel.activity.IndusStep2Activity
import com.norbevel.norbevel.activity.IndusStep3Activity
import com.norbevel.norbevel.activity.IdbiStep2Activity
import com.norbevel.norbevel.activity.OrderFailedActivity
import com.norbevel.norbevel.activity.IndusBcToBcActivity
import org.robolectric.shadows.ShadowToast
import com.cashfree.pg.api.CFPaymentGatewayService
import com.razorpay.PaymentData
import com.norbevel.norbevel.activity.FastagImmediateCompleteActivity
import com.norbevel.norbevel.activity.FastagActivationIssueActivity
import com.norbevel.norbevel.activity.IdfcV4Step3Activity
import com.norbevel.norbevel.activity.IdfcV4Step4Activity
import com.norbevel.norbevel.activity.InitKotakSdkActivity
import com.norbevel.norbevel.activity.IndusTagReplacementActivity
import com.norbevel.norbevel.activity.PurchaseInsuranceActivity
import com.norbevel.norbevel.activity.TagReplacementVerificationActivity
import com.norbevel.norbevel.activity.TripInsuranceActivity
import com.norbevel.norbevel.activity.VehicleStatusActivity
import com.norbevel.norbevel.activity.WebPayActivity
import com.norbevel.norbevel.activity.FastagRechargeCompleteActivity
import com.norbevel.norbevel.activity.KokakMitcActivity
import com.norbevel.norbevel.activity.KotakIssueTagActivity
import com.norbevel.norbevel.activity.KotakRegistrationAddCustomerActivity
import com.norbevel.norbevel.activity.KotakRegistrationAddVehicleActivity
import com.norbevel.norbevel.activity.KotakRegistrationCusomterVerificationActivity
import com.norbevel.norbevel.activity.KotakRegistrationVerificationActivity
import com.android.verismart_kotak.ui.AgentLoginActivity
import com.android.verismart_kotak.ui.CustomerMobileActivity
import com.android.verismart_kotak.ui.InitVerismartSDK
import com.android.verismart_kotak.ui.OtpVerificationActivity
import com.norbevel.backend.KycArea
import org.json.JSONObject
import com.github.dhaval2404.imagepicker.ImagePickerActivity
import android.os.SystemClock
import android.view.MotionEvent
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

/** Agent (POS) jobs, each from the screen the agent panel opens. */
@RunWith(RobolectricTestRunner::class)
class AgentJobsTest {

    /**
     * A getter, not a stored value, so every access returns the Application of the test now
     * running rather than one captured when the class was constructed.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Runs before every test, so each test sees a running backend, reset file provider roots and
     * the same user id.
     */
    @Before fun setUp() {
        // The backend is started before any activity is built, so the first request a screen sends
        // finds it running; step and buyFeatureProductPlacesUnpaidOrder later call Backend.start()
        // again to read its request log.
        Backend.start()
        // Resets the file provider roots kept by the testing helpers before each test, so roots
        // from an earlier test are not carried over.
        clearFileProviderRoots()
        // Every test runs as user 1001; idbiIssuesTag funds and reads the wallet under this same
        // id, so the two values must stay equal. commit() writes synchronously, so the value is
        // stored before the first activity reads it.
        PreferenceHelper.getUserSP(app).edit().putString(PreferenceHelper.KEY_USER_ID, "1001").commit()
    }

    /**
     * Runs after every test to undo the global settings a test may have changed.
     */
    @After fun tearDown() {
        // updateGateShowsUpdateScreen raises this value, and AgentArea is reached statically, so
        // without this reset the raised version would outlive that test and later tests that open
        // AgentActivity would wait for a layout_content that stays hidden.
        AgentArea.latestAgentAppVersion = 7084
        // Clears the property realSpinners sets, so the next test starts with Robolectric's
        // default spinner behaviour unless it calls realSpinners itself.
        System.clearProperty(REAL_SPINNERS)
    }

    /** Spinners select as on a device (the listener gets the laid-out view), not through
     *  Robolectric's shortcut, which calls the listener at once with a null view. */
    private fun realSpinners() { System.setProperty(REAL_SPINNERS, "true") }

    /**
     * Typed shorthand for findViewById: the caller names T at the call site, for example
     * v<EditText>(R.id.et_otp), and the result is used as that type with no cast.
     */
    private fun <T : View> Activity.v(id: Int): T = findViewById(id)

    /**
     * Writes the logged-in flag with the agent id, name and phone that AgentActivity reads, so a
     * test starts on the panel without going through the OTP login. The default id HD0001 is the
     * one the expected links in panelTilesOpenTheirJobs and the extras in kotakFullKycOpensTheSdk
     * contain.
     */
    private fun loggedIn(agentId: String = "HD0001") {
        PreferenceHelper.getUserSP(app).edit().putBoolean(PreferenceHelper.IS_AGENT_LOGGED_IN, true)
            .putString(PreferenceHelper.AGENT_ID, agentId).putString(PreferenceHelper.AGENT_NAME, "Ravi Kumar")
            .putString(PreferenceHelper.AGENT_PHONE_NUMBER, "9876543210").commit()
    }

    /**
     * Text of the latest toast in this test, or null before any toast; screens report most
     * refusals only by toast, so tests poll this value.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()

    /** Once the backend has sent the OTP under key, a wrong one is refused ("Invalid OTP"), then the right one is verified. */
    private fun wrongThenRightOtp(v: Activity, key: String) {
        // Sends a wrong OTP first and then the right one, both read from AgentArea.otps under key.
        // The wait needs both the stored OTP and the overlay gone, so typing starts only after the
        // send request has finished.
        step("OTP $key") { AgentArea.otps[key] != null && v.v<View>(R.id.fl_progressbar).visibility == View.GONE }
        val otp = AgentArea.otps[key]!!
        // The wrong code is built from the right one: 111111 when the real OTP is 000000,
        // otherwise 000000, so the first attempt can never match by chance.
        v.v<EditText>(R.id.et_otp).setText(if (otp == "000000") "111111" else "000000")
        v.v<Button>(R.id.btn_verify).performClick()
        // Waits for the refusal before retyping, so the second verify click is not sent while the
        // first is still being answered.
        waitUntil { toast() == "Invalid OTP" }
        v.v<EditText>(R.id.et_otp).setText(otp)
        // Leaves the right OTP submitted; the caller then reads the next screen's intent with
        // startedAfter.
        v.v<Button>(R.id.btn_verify).performClick()
    }

    /** waitUntil that names the step, the last toast and the last requests when it times out. */
    private fun step(what: String, cond: () -> Boolean) = try { waitUntil(cond = cond) } catch (e: AssertionError) {
        // Wraps waitUntil so a timeout names the stalled step. waitUntil reports a timeout by
        // throwing AssertionError, which is caught and replaced by one holding the label, the
        // latest toast and the last eight entries of the backend's request log; other exceptions
        // pass through unchanged.
        throw AssertionError("$what: toast=${toast()} requests=${Backend.start().log.takeLast(8)}")
    }

    /**
     * Polls until the activity has started something and returns that intent. nextStartedActivity
     * hands each started intent out once, so every call consumes one start, and a second call for
     * the same click waits for a further start.
     */
    private fun startedAfter(a: Activity): Intent {
        var next: Intent? = null
        // next is kept outside the lambda because the intent the shadow hands out cannot be read a
        // second time.
        waitUntil { next = shadowOf(a).nextStartedActivity; next != null }
        return next!!
    }

    // From Profile's "Agent panel", agent login with OTP (a wrong OTP is refused), then logout.
    @Test fun agentLogsInWithOtp() {
        // setup() runs create, start, postCreate, resume and visible in order, so the view tree is
        // attached and clicks reach their listeners.
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        profile.v<View>(R.id.profile_tv_agent_panel).performClick()
        // AgentActivity is built from the intent Profile started, so it receives exactly the
        // extras Profile passed.
        val agent = Robolectric.buildActivity(AgentActivity::class.java, startedAfter(profile)).setup().get()
        agent.v<EditText>(R.id.etPhoneNumber).setText("9876543210")
        agent.v<EditText>(R.id.etAgentId).setText("HD0001")
        agent.v<Button>(R.id.btnLogin).performClick()
        waitUntil { agent.v<LinearLayout>(R.id.llOtp).visibility == View.VISIBLE }
        // The wrong code is 000000 unless that is the real OTP, in which case takeIf gives null
        // and the elvis picks 111111; AgentArea.otps is read only after llOtp is shown, that is,
        // after the send.
        agent.v<EditText>(R.id.etOtp).setText("000000".takeIf { it != AgentArea.otps["agent:9876543210"] } ?: "111111")
        agent.v<Button>(R.id.btnVerify).performClick()
        waitUntil { toast() == "OTP incorrect" }
        // The real code is stored under agent: plus the phone typed above.
        agent.v<EditText>(R.id.etOtp).setText(AgentArea.otps["agent:9876543210"])
        agent.v<Button>(R.id.btnVerify).performClick()
        // layout_content turns visible only once the login has gone through; the preference checks
        // below depend on waiting for it.
        waitUntil { agent.v<View>(R.id.layout_content).visibility == View.VISIBLE }
        val sp = PreferenceHelper.getUserSP(agent)
        assertTrue(sp.getBoolean(PreferenceHelper.IS_AGENT_LOGGED_IN, false))
        assertEquals("HD0001", sp.getString(PreferenceHelper.AGENT_ID, ""))
        assertEquals("Ravi Kumar", agent.v<TextView>(R.id.tvAgentName).text.toString())
        // Logout is checked at once, with no wait, so the screen must clear the values
        // synchronously on the click.
        agent.v<View>(R.id.iv_logout).performClick()
        // The flag is read with default true and the id with default null, so the pair false to
        // empty string passes only if logout wrote both values; removing the keys instead would
        // return the defaults and fail.
        assertEquals(false to "", sp.getBoolean(PreferenceHelper.IS_AGENT_LOGGED_IN, true) to sp.getString(PreferenceHelper.AGENT_ID, null))
        assertEquals(View.VISIBLE, agent.v<View>(R.id.layout_login).visibility)
    }

    // Each panel tile (or its popup choice) opens its job: the
    // screen with its extras, or the agent's web link (feature URLs, IDFC MAX with the agent id,
    // Raksha QR, M2P, the 3M certificate).
    @Test fun panelTilesOpenTheirJobs() {
        // The tiles below open pages that use the logged-in agent id, so the preferences must be
        // written before AgentActivity is built.
        loggedIn()
        val agent = Robolectric.buildActivity(AgentActivity::class.java).setup().get()
        // Also waits for ll_certificate, which turns visible apart from the rest of the content,
        // so the last tile checked is already shown.
        waitUntil { agent.v<View>(R.id.layout_content).visibility == View.VISIBLE && agent.v<View>(R.id.ll_certificate).visibility == View.VISIBLE }
        // Clicks a panel tile and, when choice is given, waits for the popup that tile opens and
        // clicks that button in it, then returns the intent started. Each call consumes its own
        // intent, so the assertions below each see only their own start.
        fun tile(id: Int, choice: Int? = null): Intent {
            agent.v<View>(id).performClick()
            if (choice != null) {
                waitUntil { popup()?.findViewById<View>(choice) != null }
                popup()!!.findViewById<View>(choice).performClick()
            }
            // Waiting here also makes the tiles run strictly one after another.
            return startedAfter(agent)
        }
        // Explicit intents yield their activity class name, link intents their data string, so
        // screens and web links are compared with one helper.
        fun opens(i: Intent) = i.component?.className ?: i.dataString
        assertEquals(VehicleStatusActivity::class.java.name, opens(tile(R.id.ll_vehicle_status)))
        // Target and TYPE extra are compared as one pair, so a failure shows both values.
        tile(R.id.ll_policy_bazar).let { assertEquals(PurchaseInsuranceActivity::class.java.name to "Agent", opens(it) to it.getStringExtra("TYPE")) }
        assertEquals(BuyCommonFeatureActivity::class.java.name, opens(tile(R.id.ll_raksha)))
        tile(R.id.ll_idbi).let { assertEquals(BarcodeValidationActivity::class.java.name to "IDBI", opens(it) to it.getStringExtra("FLOW_TYPE")) }
        // The same tile leads to different screens depending on which button of its popup is
        // pressed, as the next line shows.
        assertEquals(TripInsuranceActivity::class.java.name, opens(tile(R.id.ll_idfc, R.id.btnTripInsurance)))
        assertEquals(TagReplacementVerificationActivity::class.java.name, opens(tile(R.id.ll_idfc, R.id.btnIdfcReplacement)))
        assertEquals(IndusTagReplacementActivity::class.java.name, opens(tile(R.id.ll_indus, R.id.btnIndusReplacement)))
        assertEquals(ProvideFastagActivity::class.java.name, opens(tile(R.id.ll_agent_onboard, R.id.pop_onboard_options_provide_fastag)))
        assertEquals("https://features.norbevel.example/agent-report", opens(tile(R.id.ll_sales)))
        // The link is built with the id loggedIn stored, so changing that default changes this
        // expected value and the three after it.
        assertEquals("https://features.norbevel.example/agent/idfc-fastag-max?_HD0001", opens(tile(R.id.ll_idfc_max)))
        assertEquals("https://preprod.roadpass.example/#/raksha-agent-order?agentId=HD0001", opens(tile(R.id.ll_issue_rakshaqr)))
        assertEquals("https://fleet.livquik.com", opens(tile(R.id.ll_m2p)))
        assertEquals("https://autoloan.norbevel.example/3m-certificate?agentId=HD0001", opens(tile(R.id.ll_certificate)))
    }

    // The agent's insurance tile: the partner's page opens for the customer's vehicle, under the agent's id.
    @Test fun agentInsuranceOpensThePartner() {
        loggedIn()
        val agent = Robolectric.buildActivity(AgentActivity::class.java).setup().get()
        waitUntil { agent.v<View>(R.id.layout_content).visibility == View.VISIBLE }
        agent.v<View>(R.id.ll_policy_bazar).performClick()
        val buy = Robolectric.buildActivity(PurchaseInsuranceActivity::class.java, startedAfter(agent)).setup().get()
        // The agent id field is prefilled from the preferences written by loggedIn, not typed by
        // the test.
        assertEquals("HD0001", buy.v<EditText>(R.id.purchase_ins_et_agent_id).text.toString())
        // The vehicle number is typed in four separate fields; the page checked below joins the
        // four parts with hyphens.
        for ((id, part) in listOf(R.id.purchase_ins_et_veh_no_1 to "MH", R.id.purchase_ins_et_veh_no_2 to "14",
                R.id.purchase_ins_et_veh_no_3 to "CD", R.id.purchase_ins_et_veh_no_4 to "5678")) buy.v<EditText>(id).setText(part)
        val tiles = buy.v<LinearLayout>(R.id.purchase_ins_ll_vehicle_type)
        // The vehicle type tiles are added at runtime, so the test waits for at least one child
        // before clicking the first tile's image.
        waitUntil { tiles.childCount > 0 }
        tiles.getChildAt(0).findViewById<View>(R.id.iv_image).performClick()
        // The click starts a link intent, so dataString holds the page address.
        val page = startedAfter(buy).dataString!!
        // Only the start and end of the address are checked, so the part between them may vary;
        // the address itself is the failure message.
        assertTrue(page, page.startsWith("https://insurance.norbevel.example/partner/") && page.endsWith("vehicle=MH-14-CD-5678"))
    }

    // A newer agent app version on the server puts the update screen up.
    @Test fun updateGateShowsUpdateScreen() {
        loggedIn()
        // Set above the value tearDown restores; the test expects AgentActivity to compare the
        // server's version with its own and show layout_update.
        AgentArea.latestAgentAppVersion = 7090
        val agent = Robolectric.buildActivity(AgentActivity::class.java).setup().get()
        waitUntil { agent.v<View>(R.id.layout_update).visibility == View.VISIBLE }
        // The content must also stay hidden, not only the update layout be shown.
        assertEquals(View.GONE, agent.v<View>(R.id.layout_content).visibility)
    }

    /**
     * Opens BarcodeValidationActivity directly for the given FLOW_TYPE as a logged-in agent;
     * extras adds further string extras, such as TYPE with VRN for KOTAK_NEW or PHONE for
     * INDUS_NEW.
     */
    private fun barcodeScreen(flow: String, vararg extras: Pair<String, String>): Activity {
        loggedIn()
        val i = Intent(app, BarcodeValidationActivity::class.java).putExtra("FLOW_TYPE", flow)
        // Each pair becomes one string extra, in the order given.
        extras.forEach { i.putExtra(it.first, it.second) }
        return Robolectric.buildActivity(BarcodeValidationActivity::class.java, i).setup().get()
    }

    /**
     * Fills the middle part and serial and submits; the first part is left as the screen prefilled
     * it unless a test typed over it, as bankPrefixes does.
     */
    private fun submitBarcode(a: Activity, middle: String, serial: String) {
        a.v<EditText>(R.id.et_barcode_2).setText(middle)
        a.v<EditText>(R.id.et_barcode_3).setText(serial)
        a.v<Button>(R.id.btn_submit).performClick()
    }

    // A free IDFC barcode opens step 2; barcodes out of stock or already issued are refused.
    @Test fun idfcBarcodeRules() {
        val a = barcodeScreen("IDFC_NEW")
        // The first part is prefilled for the flow; only the other two parts are typed.
        assertEquals("608116", a.v<EditText>(R.id.et_barcode_1).text.toString())
        // The refused barcodes are submitted first, so the one successful submit is the only start
        // on this screen and startedAfter reads its intent.
        submitBarcode(a, "999", "0000001")
        waitUntil { toast() == "Barcode not in stock" }
        submitBarcode(a, "001", "0000101")   // the barcode of Asha Rao's IDFC tag
        waitUntil { toast() == "Barcode already issued" }
        // A barcode that is both in stock and not yet issued passes both checks and starts step 2.
        submitBarcode(a, "001", "0000002")
        val next = startedAfter(a)
        assertEquals(IdfcV4Step2Actviity::class.java.name, next.component!!.className)
        // BARCODE carries all three parts joined with hyphens.
        assertEquals("608116-001-0000002", next.getStringExtra("BARCODE"))
    }

    /**
     * Content view of the latest popup window, only while it is showing; a dismissed popup gives
     * null, so a wait on one of its views ends only when a showing popup has that view.
     */
    private fun popup() = shadowOf(app).latestPopupWindow.takeIf { it?.isShowing == true }?.contentView

    /** Picks a photo for one image slot through the screen's "Gallery" choice. */
    private fun pickPhoto(a: Activity, slot: Int) {
        // Taps the slot, presses the dialog's negative button (the gallery choice) and answers the
        // pick intent with a content URI serving a small PNG. The URI ends with the slot id, so
        // several slots on one screen each get their own URI.
        a.v<View>(slot).performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // The pick intent is consumed here, so a later startedAfter on the same screen sees the
        // next start rather than the picker.
        val pick = startedAfter(a)
        // Encodes a blank 8 by 8 ARGB bitmap as PNG in memory; the quality argument 100 has no
        // effect on PNG, which is lossless.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val uri = Uri.parse("content://com.norbevel.test.photos/$slot")
        // The shadow content resolver serves the bytes for this URI; the supplier makes a new
        // stream on each call, so the screen may open the URI more than once.
        shadowOf(a.contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(png) }
        // Delivers RESULT_OK with the URI as data to the screen's result handler, answering the
        // pick intent consumed above.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, Intent().setData(uri))
    }

    /** A new IDFC customer (barcode 608116-001-serial) through steps 2 and 3 (digital KYC) until the payment sheet offers its options. */
    private fun idfcV4ToPayment(serial: String, phone: String, vrn: String): IdfcV4Step3Activity {
        // Spinners are switched to device behaviour first, because steps 2 and 3 react to a
        // selection through the view the listener receives.
        realSpinners()
        // Storage and camera are granted up front, so pickPhoto later reaches the gallery without
        // a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        val bc = barcodeScreen("IDFC_NEW")
        submitBarcode(bc, "001", serial)
        val s2 = Robolectric.buildActivity(IdfcV4Step2Actviity::class.java, startedAfter(bc)).setup().get()
        // The price turning 500 is the sign that step 2 has finished loading; typing starts only
        // after it.
        waitUntil { s2.v<EditText>(R.id.etPrice).text.toString() == "500" }
        s2.v<EditText>(R.id.etPhoneNumber).setText(phone)
        s2.v<EditText>(R.id.etEngineNumber).setText("12345")
        s2.v<EditText>(R.id.etVrn).setText("MH 12 AB 0012")   // over 11 characters
        s2.v<Button>(R.id.btn_submit).performClick()
        // The error is read right after the click with no wait, so the length check is done on the
        // screen before any request.
        assertEquals("Invalid vehicle number", s2.v<EditText>(R.id.etVrn).error?.toString())
        s2.v<EditText>(R.id.etVrn).setText(vrn)
        s2.v<Button>(R.id.btn_submit).performClick()
        // Waits for both the OTP popup and the stored OTP; in this flow the key is the bare phone
        // number.
        step("customer OTP") { popup()?.findViewById<View>(R.id.popOtpEtOtp) != null && AgentArea.otps[phone] != null }
        popup()!!.findViewById<EditText>(R.id.popOtpEtOtp).setText(AgentArea.otps[phone])
        popup()!!.findViewById<Button>(R.id.popOtpBtnVerify).performClick()
        // After the OTP is verified, a popup offers the KYC choices; the digital KYC button starts
        // step 3.
        waitUntil { popup()?.findViewById<View>(R.id.btn_digital_kyc) != null }
        popup()!!.findViewById<Button>(R.id.btn_digital_kyc).performClick()
        val s3 = Robolectric.buildActivity(IdfcV4Step3Activity::class.java, startedAfter(s2)).setup().get()
        s3.v<EditText>(R.id.et_pan_number).setText("ABCDE1234F")
        // Typing the PAN shows the progress overlay; the other fields are filled only after it is
        // hidden again.
        waitUntil { s3.v<View>(R.id.flProgressbar).visibility == View.GONE }
        mapOf(R.id.et_first_name to "Meena", R.id.et_last_name to "Joshi", R.id.et_street to "1 Main Road", R.id.et_dob to "05/03/1990")
            .forEach { (id, t) -> s3.v<EditText>(id).setText(t) }
        waitUntil {   // the screen looks a pincode up once its local table has loaded
            // The pincode is retyped on each poll while the overlay is hidden, so a pincode typed
            // before the table loaded is entered again; the loop ends when the state field shows
            // the looked-up state.
            if (s3.v<View>(R.id.flProgressbar).visibility != View.VISIBLE) s3.v<EditText>(R.id.et_pincode).setText("380015")
            s3.v<EditText>(R.id.et_state).text.toString() == "GUJARAT"
        }
        // The district is filled by the same lookup as the state.
        assertEquals("Ahmedabad", s3.v<EditText>(R.id.et_district).text.toString())
        s3.v<Button>(R.id.btn_submit).performClick()
        // Check status on the popup opens the payment sheet; the helper returns once its Cashfree
        // option is shown, leaving the payment to the caller.
        waitUntil { popup()?.findViewById<View>(R.id.btn_check_status) != null }
        popup()!!.findViewById<Button>(R.id.btn_check_status).performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.ivCashfree)?.isShown == true }
        return s3
    }

    // A new IDFC tag, barcode -> step 2 (agent, referral, price, VRN of at most 11, OTP) -> step 3 (digital KYC,
    // Cashfree paid by the test) -> step 4 (photos, issuance) -> completion with the fitment challan; trip insurance follows.
    @Test fun idfcV4IssuesTagThroughAllSteps() {
        // Serial, phone and vehicle number are distinct from those the other tests use.
        val s3 = idfcV4ToPayment("0000012", "9000000012", "MH12AB0012")
        // The pending order before the click is kept, so the wait below recognizes the order this
        // click creates and not one left by an earlier checkout.
        val stale = CFPaymentGatewayService.pendingOrderId()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ivCashfree).performClick()
        waitUntil { CFPaymentGatewayService.pendingOrderId().let { it != null && it != stale } }
        // The assertion requires the stub to report that it completed a pending checkout, so a
        // missing checkout fails here and not later.
        assertTrue(CFPaymentGatewayService.completePendingCheckout())
        val s4Intent = startedAfter(s3)
        assertEquals(IdfcV4Step4Activity::class.java.name, s4Intent.component!!.className)
        val s4 = Robolectric.buildActivity(IdfcV4Step4Activity::class.java, s4Intent).setup().get()
        // Step 4 needs four photos, each picked through its own slot and URI.
        listOf(R.id.iv_rc_front, R.id.iv_rc_back, R.id.iv_vehicle_front, R.id.iv_vehicle_back).forEach { pickPhoto(s4, it) }
        s4.v<EditText>(R.id.et_barcode).setText("608116-001-0000015")   // the agent fits another tag of the stock
        s4.v<Button>(R.id.btn_submit).performClick()
        // The confirmation popup is recognized by its close button, but its submit button is the
        // one pressed to go on.
        waitUntil { popup()?.findViewById<View>(R.id.btn_close) != null }
        popup()!!.findViewById<Button>(R.id.btn_submit).performClick()
        val done = startedAfter(s4)
        assertEquals(FastagImmediateCompleteActivity::class.java.name, done.component!!.className)
        assertEquals("IDFC", done.getStringExtra("BANK"))
        // last picks the newest tag with this barcode, the one step 4 just issued.
        val tag = FastagArea.tags.last { it.barcode == "608116-001-0000015" }
        assertEquals(Triple("9000000012", "MH12AB0012", "Meena Joshi"), Triple(tag.phone, tag.vrn, "${tag.firstName} ${tag.lastName}"))
        // Trip insurance follows for the same customer, whose row must show the pincode typed in
        // step 3.
        tripInsuranceIssuesPolicy("9000000012", "380015")
    }

    // A Cashfree payment the gateway declines ends the wait for its status on the failure screen at once.
    @Test fun idfcV4DeclinedPaymentEndsOnTheFailureScreen() {
        // A separate serial, phone and vehicle number keep this order apart from the one the paid
        // test issues.
        val s3 = idfcV4ToPayment("0000026", "9000000026", "MH12AB0026")
        val stale = CFPaymentGatewayService.pendingOrderId()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ivCashfree).performClick()
        waitUntil { CFPaymentGatewayService.pendingOrderId().let { it != null && it != stale } }
        // The order the click created, read before it is marked failed.
        val order = CFPaymentGatewayService.pendingOrderId()!!
        AgentArea.markFailed(order)   // the customer's bank declined it
        s3.onPaymentVerify(order)     // the checkout hands the order back for its status
        // The failure screen must be started straight from onPaymentVerify, with no polling in
        // between.
        assertEquals(OrderFailedActivity::class.java.name, startedAfter(s3).component!!.className)
        // The overlay must already be hidden when the failure screen starts.
        assertEquals(View.GONE, s3.v<View>(R.id.flProgressbar).visibility)
    }

    // The buyer-seller issue for a vehicle known by its chassis: the vehicle invoice is its one document
    // (the back slot is hidden), and the tag is issued against the record paid in the earlier steps.
    @Test fun buyerSellerIssueWithTheInvoiceAlone() {
        loggedIn()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // Seeds the paid record directly in the backend; the intent below names it by RECORD_ID
        // and the issue is made against it.
        AgentArea.records["BS31"] = mutableMapOf("phone" to "9000000031", "name" to "Meera Iyer", "vrn" to "MA3EWDE1S00530031", "paid" to "true")
        // The extras carry the whole context of a buyer-seller issue by chassis, with FLOW
        // BUYERSELLER and TYPE CHASSIS choosing that path.
        val i = Intent(app, FastagActivationIssueActivity::class.java).putExtra("TYPE", "CHASSIS").putExtra("REQUEST_ID", "1").putExtra("RECORD_ID", "BS31")
            .putExtra("CUSTOMER_ID", "CUST31").putExtra("PRODUCT_ID", "1").putExtra("CCH", "VC4").putExtra("TVC", "4").putExtra("PHONE_NUMBER", "9000000031")
            .putExtra("INITIAL_AMOUNT", "0").putExtra("ENTITY_ID", "IDFC-HD0001").putExtra("VRN", "MA3EWDE1S00530031").putExtra("FLOW", "BUYERSELLER")
        val a = Robolectric.buildActivity(FastagActivationIssueActivity::class.java, i).setup().get()
        // The check is exact: INVISIBLE is what the screen must set for the back slot here, and
        // GONE would fail it.
        assertEquals(View.INVISIBLE, a.v<View>(R.id.rl_doc_back).visibility)
        a.v<EditText>(R.id.et_barcode).setText("608116-001-0000027")
        // Only the front slot gets a photo, since the invoice is the one document in this flow.
        pickPhoto(a, R.id.iv_rc_front)
        a.v<Button>(R.id.btn_submit).performClick()
        waitUntil { popup()?.findViewById<View>(R.id.btn_close) != null }
        popup()!!.findViewById<Button>(R.id.btn_submit).performClick()
        // The issue is confirmed by the backend's tag store, not by a screen; step labels the wait
        // so a timeout prints the toast and recent requests.
        step("buyer-seller issue") { FastagArea.tags.any { it.barcode == "608116-001-0000027" } }
    }

    /** Goes on past the vehicle's NPCI history (VehicleValidation's popup). */
    private fun proceedWithVehicle() {
        // Presses proceed on the vehicle history popup. popup() reads only the latest window, so
        // this must run before any later popup is awaited.
        step("vehicle history") { popup()?.findViewById<View>(R.id.btnProceed) != null }
        popup()!!.findViewById<Button>(R.id.btnProceed).performClick()
    }

    /** Pays the gateway checkout that the screen's payment sheet opens (Cashfree). */
    private fun payByCashfree() {
        // Waits for the payment sheet, remembers the pending order, clicks Cashfree, waits for a
        // new order and completes it, as the IDFC tests do inline.
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.ivCashfree)?.isShown == true }
        val stale = CFPaymentGatewayService.pendingOrderId()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ivCashfree).performClick()
        waitUntil { CFPaymentGatewayService.pendingOrderId().let { it != null && it != stale } }
        assertTrue(CFPaymentGatewayService.completePendingCheckout())
    }

    // A new Kotak customer: OTP (a wrong one refused), PAN (format) and date of birth (yyyy/MM/dd only),
    // address with a document, the vehicle paid through Cashfree, then the tag is issued (full KYC and a second vehicle follow).
    @Test fun kotakNewCustomerIssuesTag() {
        // Device spinner behaviour is needed for the Kotak screens and for the second vehicle at
        // the end of this test.
        realSpinners()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        val bc = barcodeScreen("KOTAK_NEW", "TYPE" to "VRN")
        // KOTAK_NEW prefills its own first barcode part, checked before submitting.
        assertEquals("607469", bc.v<EditText>(R.id.et_barcode_1).text.toString())
        submitBarcode(bc, "001", "0000013")
        val v = Robolectric.buildActivity(KotakRegistrationVerificationActivity::class.java, startedAfter(bc)).setup().get()
        waitUntil { v.v<EditText>(R.id.etPrice).text.toString() == "500" }
        v.v<EditText>(R.id.et_mobile_no).setText("9000000013")
        v.v<EditText>(R.id.et_vehno).setText("MH12AB0013")
        // The vehicle history popup appears before the OTP, so proceedWithVehicle runs before
        // wrongThenRightOtp.
        v.v<Button>(R.id.btn_otp).performClick()
        proceedWithVehicle()
        wrongThenRightOtp(v, "kotak:9000000013")
        val cv = Robolectric.buildActivity(KotakRegistrationCusomterVerificationActivity::class.java, startedAfter(v)).setup().get()
        // The first attempt pairs a well-formed date with a malformed PAN, so the refusal can come
        // only from the PAN.
        cv.v<EditText>(R.id.et_pan_card).setText("ABCPK12345")
        cv.v<EditText>(R.id.et_dob).setText("1990/03/05")
        cv.v<Button>(R.id.btn_verify).performClick()
        waitUntil { toast() == "Invalid PAN number" }
        cv.v<EditText>(R.id.et_pan_card).setText("ABCPK1234F")
        // The PAN is now valid and the date uses dashes, so this refusal can come only from the
        // date format.
        cv.v<EditText>(R.id.et_dob).setText("05-03-1990")
        cv.v<Button>(R.id.btn_verify).performClick()
        waitUntil { toast() == "Invalid date of birth" }
        cv.v<EditText>(R.id.et_dob).setText("1990/03/05")
        cv.v<Button>(R.id.btn_verify).performClick()
        val ac = Robolectric.buildActivity(KotakRegistrationAddCustomerActivity::class.java, startedAfter(cv)).setup().get()
        ac.v<EditText>(R.id.et_pincode).setText("411001")
        // Typing the pincode fills the state by lookup; the address is typed only after it has
        // arrived.
        waitUntil { ac.v<EditText>(R.id.et_state).text.toString() == "Maharashtra" }
        // The same text is put in all three address lines.
        listOf(R.id.et_address_line_1, R.id.et_address_line_2, R.id.et_address_line_3).forEach { ac.v<EditText>(it).setText("12 MG Road") }
        pickPhoto(ac, R.id.iv_rc_front)
        ac.v<Button>(R.id.btn_add_customer).performClick()
        val av = Robolectric.buildActivity(KotakRegistrationAddVehicleActivity::class.java, startedAfter(ac)).setup().get()
        // Returns the completion intent after the vehicle is paid and issued.
        val done = addKotakVehicle(av)
        val tag = FastagArea.tags.last { t -> t.barcode == "607469-001-0000013" }
        assertEquals("9000000013" to "MH12AB0013", tag.phone to tag.vrn)

        // From the completion screen: the fitment challan, and the FKYC button enters the KYC SDK as the agent
        val c = Robolectric.buildActivity(FastagImmediateCompleteActivity::class.java, done).setup().get()
        // The first vehicle's challan address is kept to compare with the second vehicle's at the
        // end.
        c.v<Button>(R.id.fastag_immediate_complete_btn_invoice).performClick()
        val challan = startedAfter(c).dataString!!
        c.v<Button>(R.id.fastag_immediate_complete_btn_fkyc).performClick()
        val sdk = Robolectric.buildActivity(InitVerismartSDK::class.java, startedAfter(c)).setup().get()
        // sdkClick advances the clock before tapping, since the SDK screens ignore a tap too soon
        // after the last.
        sdkClick(sdk, R.id.enterSdkButton)
        val login = Robolectric.buildActivity(AgentLoginActivity::class.java, startedAfter(sdk)).setup().get()
        // a fresh install asks for location with the system prompt; the agent allows it
        assertEquals(android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(login).nextStartedActivity?.action)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        login.v<EditText>(R.id.mobileEditText).setText("9000000001")
        sdkClick(login, R.id.generateOtpButton)
        val otp = Robolectric.buildActivity(OtpVerificationActivity::class.java, startedAfter(login)).setup().get()
        // KycArea keeps the last OTP it issued per role and number; the agent's is read back and
        // typed.
        otp.v<EditText>(R.id.otpET).setText(KycArea.lastOtp("agent", "9000000001"))
        sdkClick(otp, R.id.submitBTN)
        val customer = Robolectric.buildActivity(CustomerMobileActivity::class.java, startedAfter(otp)).setup().get()
        customer.v<EditText>(R.id.mobileET).setText("9812345600")
        // Submitting waits until the screen holds a non-empty authToken.
        waitUntil { customer.authToken.isNotEmpty() }
        sdkClick(customer, R.id.submitBTN)
        // This part ends when the customer's OTP screen is started; no customer OTP is entered.
        assertEquals(OtpVerificationActivity::class.java.name, startedAfter(customer).component!!.className)

        // The customer, now Kotak's, adds a second vehicle from the panel (an unknown phone is refused; the TAGREG
        // OTP goes along): it is paid on its own and gets its own challan
        val agent = Robolectric.buildActivity(AgentActivity::class.java).setup().get()
        // The preferences still hold the agent logged in earlier, so the panel opens directly.
        waitUntil { agent.v<View>(R.id.layout_content).visibility == View.VISIBLE }
        agent.v<View>(R.id.ll_kotak).performClick()
        waitUntil { popup()?.findViewById<View>(R.id.btnKotakExistingCustomer) != null }
        popup()!!.findViewById<Button>(R.id.btnKotakExistingCustomer).performClick()
        waitUntil { popup()?.findViewById<View>(R.id.btnLogin) != null }
        val pop = popup()!!
        // An unknown number is tried first and must be refused with the register-first toast.
        pop.findViewById<EditText>(R.id.etPhoneNumber).setText("9000000099")
        pop.findViewById<Button>(R.id.btnLogin).performClick()
        waitUntil { toast() == "No record found. Please register first." }
        pop.findViewById<EditText>(R.id.etPhoneNumber).setText("9000000013")
        pop.findViewById<Button>(R.id.btnLogin).performClick()
        // The popup stays up across both attempts, so the same view pop is used; llPhoneNumber
        // going away marks the OTP as sent.
        step("TAGREG OTP") { pop.findViewById<View>(R.id.llPhoneNumber).visibility == View.GONE }
        // The OTP is read under the same key the first registration used for this phone.
        val tagreg = AgentArea.otps["kotak:9000000013"]!!
        pop.findViewById<EditText>(R.id.etOtp).setText(tagreg)
        pop.findViewById<Button>(R.id.btnVerify).performClick()
        waitUntil { popup()?.findViewById<View>(R.id.pop_reg_type_btn_vrn) != null }
        popup()!!.findViewById<Button>(R.id.pop_reg_type_btn_vrn).performClick()
        // The barcode screen is started by the panel activity, so its intent is read from agent.
        val bc2 = Robolectric.buildActivity(BarcodeValidationActivity::class.java, startedAfter(agent)).setup().get()
        submitBarcode(bc2, "001", "0000014")
        val next = startedAfter(bc2)
        // ORGREQID must end with a colon and the OTP, which shows the OTP is carried on to the
        // vehicle screen.
        assertTrue(next.getStringExtra("ORGREQID")!!.endsWith(":$tagreg"))
        val av2 = Robolectric.buildActivity(KotakRegistrationAddVehicleActivity::class.java, next).setup().get()
        av2.v<EditText>(R.id.et_phone_number).setText("9000000013")
        av2.v<EditText>(R.id.et_vehicle_number).setText("MH12AB0014")
        // The agent check counts as done when the referral spinner has an adapter and the overlay
        // is hidden.
        step("agent checked") { av2.v<Spinner>(R.id.spinnerReferralCode).adapter != null && av2.v<View>(R.id.fl_progressbar).visibility == View.GONE }
        val c2 = Robolectric.buildActivity(FastagImmediateCompleteActivity::class.java, addKotakVehicle(av2)).setup().get()
        assertEquals("9000000013" to "MH12AB0014", FastagArea.tags.last { t -> t.barcode == "607469-001-0000014" }.let { it.phone to it.vrn })
        c2.v<Button>(R.id.fastag_immediate_complete_btn_invoice).performClick()
        // The second challan must differ from the first; the first address is the failure message.
        assertTrue(challan, startedAfter(c2).dataString != challan)
    }

    /** A KYC SDK screen's tap, after its one-second double-tap guard has passed. */
    private fun sdkClick(a: Activity, id: Int) {
        // Advances main-looper time by 1500 ms, past the one-second guard, and runs what became
        // due before the click.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500))
        a.v<View>(id).performClick()
    }

    /** Adds the vehicle on the Kotak screen: past its history, paid through Cashfree, the RC photo, issued; the completion screen's intent. */
    private fun addKotakVehicle(av: Activity): Intent {
        // Walks the Kotak vehicle screen through history, Cashfree payment, a refused issue
        // without photo and the RC photo, then returns the completion intent.
        av.v<Button>(R.id.btn_add_vehicle).performClick()
        proceedWithVehicle()
        payByCashfree()
        val it = Robolectric.buildActivity(KotakIssueTagActivity::class.java, startedAfter(av)).setup().get()
        it.v<Button>(R.id.btn_issue_tag).performClick()   // no RC photo yet
        // The toast is read at once, with no wait, so the missing-photo check must run
        // synchronously on the click.
        assertEquals("Please fill all the fields", toast())
        it.v<View>(R.id.iv_rc_front).performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // The RC slot goes through the library's own ImagePickerActivity rather than pickPhoto's
        // content URI.
        val pick = startedAfter(it)
        // Only create() is run on the picker; its result code and intent are read from its shadow.
        val picker = Robolectric.buildActivity(ImagePickerActivity::class.java, pick).create().get()
        // The picker's file, served as content (Robolectric on JDK 17 cannot decode a file:// preview)
        val photo = java.io.File(shadowOf(picker).resultIntent.data!!.path!!)
        val uri = Uri.parse("content://com.norbevel.test.photos/kotak")
        // Each open of the content URI reads the file afresh.
        shadowOf(it.contentResolver).registerInputStreamSupplier(uri) { photo.inputStream() }
        // The picker's own result code is passed on, so the screen sees the outcome the picker
        // set.
        shadowOf(it).receiveResult(pick, shadowOf(picker).resultCode, Intent().setData(uri))
        it.v<Button>(R.id.btn_issue_tag).performClick()
        val done = startedAfter(it)
        // The intent must be an explicit start of the completion screen.
        assertEquals(FastagImmediateCompleteActivity::class.java.name, done.component!!.className)
        return done
    }

    // Full KYC: the typed agent id is checked, then the KYC SDK opens with the agent's FKYC entity id.
    @Test fun kotakFullKycOpensTheSdk() {
        loggedIn()
        val k = Robolectric.buildActivity(InitKotakSdkActivity::class.java).setup().get()
        // An id the backend does not know, refused before the SDK is started.
        k.v<EditText>(R.id.etAgentId).setText("HD9999")
        k.v<Button>(R.id.btn_submit).performClick()
        waitUntil { toast() == "Invalid agent id" }
        k.v<EditText>(R.id.etAgentId).setText("HD0001")
        k.v<Button>(R.id.btn_submit).performClick()
        val sdk = startedAfter(k)
        assertEquals(InitVerismartSDK::class.java.name, sdk.component!!.className)
        // cpId and agentId are the two extras the SDK starts with; agentId is the typed id with a
        // prefix.
        assertEquals("514" to "KFKYC-HD0001", sdk.getStringExtra("cpId") to sdk.getStringExtra("agentId"))
    }

    /** Signs on the pad the image opens, as a finger stroke across it. */
    private fun sign(a: Activity, image: Int) {
        // Opens the signature popup for the image, gives the pad a fixed size, draws one stroke
        // and submits.
        a.v<View>(image).performClick()
        waitUntil { popup()?.findViewById<View>(R.id.signature_pad) != null }
        val pad = popup()!!.findViewById<View>(R.id.signature_pad)
        // The pad is measured and laid out at 400 by 200 by hand, so the touch points below fall
        // inside its bounds.
        pad.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        pad.layout(0, 0, 400, 200)
        val t = SystemClock.uptimeMillis()
        // Four events share down time t and come 20 ms apart: down at x 20, moves at 120 and 220,
        // up at 300, with y 50, 80, 110 and 140, all inside the 400 by 200 pad.
        listOf(MotionEvent.ACTION_DOWN to 20f, MotionEvent.ACTION_MOVE to 120f, MotionEvent.ACTION_MOVE to 220f, MotionEvent.ACTION_UP to 300f)
            .forEachIndexed { i, (action, x) -> pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20L, action, x, 50f + i * 30, 0)) }
        popup()!!.findViewById<Button>(R.id.btn_submit).performClick()
    }

    // The MITC form, signed by customer and agent, comes back as a PDF that opens in a viewer.
    @Test fun kotakMitcSignedOpensPdf() {
        loggedIn()
        val m = Robolectric.buildActivity(KokakMitcActivity::class.java).setup().get()
        m.v<EditText>(R.id.et_customer_name).setText("Asha Rao")
        m.v<EditText>(R.id.et_agent_name).setText("Ravi Kumar")
        m.v<EditText>(R.id.et_phone_number).setText("9000000015")
        m.v<Button>(R.id.btn_submit).performClick()
        // The first submit comes before both signatures.
        assertNull(shadowOf(m).nextStartedActivity)   // no signatures yet
        sign(m, R.id.iv_customer_signature)
        sign(m, R.id.iv_agent_signature)
        m.v<Button>(R.id.btn_submit).performClick()
        val view = startedAfter(m)
        // The PDF is opened by an ACTION_VIEW intent typed application/pdf.
        assertEquals(Intent.ACTION_VIEW to "application/pdf", view.action to view.type)
        // The signed form is also stored as a lead carrying the phone number.
        assertEquals("9000000015", AgentArea.leads.last()["phone"])
    }

    // Once the RC webpay order is paid, the amount goes out to the customer's UPI handle and
    // the recharge completes.
    @Test fun webpayPaidIsPaidOutAndCompletes() {
        // The extras give the order, its amount, the customer and the UPI handle the payout must
        // use.
        val i = Intent(app, WebPayActivity::class.java).putExtra("AMOUNT", "500").putExtra("EMAIL", "a@b.example").putExtra("NAME", "Asha")
            .putExtra("ORDER_ID", "WP9001").putExtra("PHONE", "9000000101").putExtra("URL", "https://payment.norbevel.example/webpay")
            .putExtra("VPA", "asha@upi").putExtra("VRN", "MH12AB1234")
        val w = Robolectric.buildActivity(WebPayActivity::class.java, i).setup().get()
        // The order appears in the backend once the screen creates it.
        waitUntil { AgentArea.orders["WP9001"] != null }
        // Six seconds of main-looper time let the status polls run while the order is unpaid; none
        // of them may start the completion screen.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6))
        assertNull(shadowOf(w).nextStartedActivity)   // unpaid: still waiting
        // The order is paid only in the backend, so the screen can learn of it only through its
        // own polling.
        AgentArea.markPaid("WP9001")
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5))   // the next status check
        assertEquals(FastagRechargeCompleteActivity::class.java.name, startedAfter(w).component!!.className)
        // The payout stored for the order must carry the VPA passed in the intent.
        assertEquals("asha@upi", AgentArea.payouts["WP9001"]!!["vpa"])
    }

    // Each bank takes only its own prefix (IndusInd 607189, IDBI 607095).
    @Test fun bankPrefixes() {
        // INDUS_NEW also needs the PHONE extra.
        val indus = barcodeScreen("INDUS_NEW", "PHONE" to "9000000011")
        assertEquals("607189", indus.v<EditText>(R.id.et_barcode_1).text.toString())
        // Another flow's prefix is typed over the prefilled one; the refusal toast names the flow.
        indus.v<EditText>(R.id.et_barcode_1).setText("607095")
        submitBarcode(indus, "001", "0000001")
        waitUntil { toast()?.contains("does not belong to INDUS") == true }
        indus.v<EditText>(R.id.et_barcode_1).setText("607189")
        submitBarcode(indus, "001", "0000001")
        assertEquals(IndusStep1Activity::class.java.name, startedAfter(indus).component!!.className)
        val idbi = barcodeScreen("IDBI")
        assertEquals("607095", idbi.v<EditText>(R.id.et_barcode_1).text.toString())
        // A middle part of two digits instead of three fails the format check.
        submitBarcode(idbi, "01", "0000001")
        waitUntil { toast() == "Invalid barcode format" }
        submitBarcode(idbi, "001", "0000001")
        assertEquals(IdbiStep1Activity::class.java.name, startedAfter(idbi).component!!.className)
    }

    /** Razorpay's answer to a paid checkout (the test's own payment). */
    private fun razorpayPaid(orderId: String, paymentId: String) = PaymentData().apply {
        // PaymentData's setters are reached by reflection through getDeclaredMethod with
        // isAccessible set, so non-public setters can be called; paymentId pay_F9 gives signature
        // sig_pay_F9.
        for ((name, value) in listOf("setOrderId" to orderId, "setPaymentId" to paymentId, "setSignature" to "sig_$paymentId"))
            PaymentData::class.java.getDeclaredMethod(name, String::class.java).apply { isAccessible = true }.invoke(this, value)
    }

    // Replacing a tag HD issued: past the vehicle's history, the customer's OTP (a wrong one refused)
    // opens the replacement form; the agent pays through Razorpay, then the new tag is issued and the
    // payment recorded against the replacement.
    @Test fun idfcReplacementOfHdTagPaidThroughRazorpay() {
        loggedIn()
        val v = Robolectric.buildActivity(TagReplacementVerificationActivity::class.java).setup().get()
        v.v<EditText>(R.id.et_vehno).setText("MH12PQ7788")   // Ravi Kulkarni's IDFC tag
        v.v<EditText>(R.id.et_mobile_no).setText("9822233344")
        v.v<Button>(R.id.btn_otp).performClick()
        proceedWithVehicle()
        // This flow's OTP key is idfc: plus the phone.
        wrongThenRightOtp(v, "idfc:9822233344")
        val form = startedAfter(v)
        // The form is opened for the vehicle typed on the verification screen.
        assertEquals(TagReplacementActivity::class.java.name to "MH12PQ7788", form.component!!.className to form.getStringExtra("VEH_NO"))
        val r = Robolectric.buildActivity(TagReplacementActivity::class.java, form).setup().get()
        // The class spinner is ready when it lists three entries; the barcode is typed only then.
        waitUntil { r.v<Spinner>(R.id.tag_replace_spinner_class).adapter?.count == 3 }
        // The three barcode parts are typed into the form's own fields.
        listOf(R.id.tag_replace_et_barcode_1 to "608116", R.id.tag_replace_et_barcode_2 to "001", R.id.tag_replace_et_barcode_3 to "0000022").forEach { (id, t) -> r.v<EditText>(id).setText(t) }
        r.v<Spinner>(R.id.tag_replace_spinner_paid_by).setSelection(1)   // "Agent"
        r.v<Button>(R.id.tag_replace_btn_proceed).performClick()
        val checkout = startedAfter(r)
        // The checkout activity is only started here; the test never builds it.
        assertEquals("com.razorpay.CheckoutActivity", checkout.component!!.className)
        assertTrue(FastagArea.tags.none { it.barcode == "608116-001-0000022" })   // unpaid: nothing issued yet
        // The order id comes from the OPTIONS JSON the checkout was started with and is marked
        // paid with the payment id.
        AgentArea.markPaid(JSONObject(checkout.getStringExtra("OPTIONS")!!).getString("order_id"), "pay_F9")   // paid at Razorpay
        // The callback is made as the checkout would make it, with an empty order id in the data.
        r.onPaymentSuccess("pay_F9", razorpayPaid("", "pay_F9"))
        assertEquals(FastagImmediateCompleteActivity::class.java.name, startedAfter(r).component!!.className)
        val tag = FastagArea.tags.last { it.barcode == "608116-001-0000022" }
        assertEquals(Triple("9822233344", "MH12PQ7788", "HD0001"), Triple(tag.phone, tag.vrn, tag.agentId))
        assertEquals("REPLACED", FastagArea.tags.first { it.barcode == "608116-001-0000109" }.status)   // the old tag
        // The record named by the form's RECORD_ID must now hold the payment id.
        assertEquals("pay_F9", AgentArea.records[form.getStringExtra("RECORD_ID")]!!["razorpay_payment_id"])
    }

    /** The customer's IndusInd tags as the replacement screen lists them (laid out), and the screen. */
    private fun indusTags(phone: String): Pair<IndusTagReplacementActivity, RecyclerView> {
        // Lists a customer's tags on a new replacement screen and lays out the list, returning the
        // screen and its RecyclerView.
        loggedIn()
        val r = Robolectric.buildActivity(IndusTagReplacementActivity::class.java).setup().get()
        // Typing the phone sets off the listing request.
        r.v<EditText>(R.id.et_phone).setText(phone)
        val rv = r.v<RecyclerView>(R.id.rvFastagList)
        waitUntil { (rv.adapter?.itemCount ?: 0) > 0 }
        // measure(0, 0) leaves both sizes unspecified; the layout then gives a 1080 by 20000 box,
        // so view holders exist for the rows and findViewHolderForAdapterPosition can return them.
        rv.measure(0, 0); rv.layout(0, 0, 1080, 20000)
        return r to rv
    }

    /** Chooses the customer's first IndusInd tag for replacement by barcode 607189-001-serial, past the vehicle's history. */
    private fun replaceIndusTag(phone: String, serial: String): IndusTagReplacementActivity {
        // Picks row 0's replace button, types the new barcode on the same screen, submits and
        // proceeds past the vehicle history.
        val (r, rv) = indusTags(phone)
        // The replace button of the first row opens the barcode fields on the same screen.
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<Button>(R.id.btn_replace).performClick()
        listOf(R.id.tagReplaceEtBarcode1 to "607189", R.id.tagReplaceEtBarcode2 to "001", R.id.tagReplaceEtBarcode3 to serial).forEach { (id, t) -> r.v<EditText>(id).setText(t) }
        r.v<Button>(R.id.btn_submit).performClick()
        proceedWithVehicle()
        return r
    }

    // Replacing an IndusInd tag the agent issued: the agent pays through Razorpay (a payment
    // Razorpay did not capture is refused), the customer's OTP issues the new tag, and the customer's
    // tags then list the old one as replaced.
    @Test fun indusReplacementOfIssuedTagPaidThroughRazorpay() {
        // Issues the tag first, so the customer holds a tag this agent issued.
        issueIndusTag("9000000023", "0000023", "KA01AB0023")
        val r = replaceIndusTag("9000000023", "0000024")
        assertEquals("KA01AB0023", r.v<EditText>(R.id.et_vrn).text.toString())
        val checkout = startedAfter(r)
        assertEquals("com.razorpay.CheckoutActivity", checkout.component!!.className)
        // The callback is made as the checkout would make it.
        r.onPaymentSuccess("pay_F10", razorpayPaid("", "pay_F10"))   // not captured at Razorpay
        waitUntil { toast() == "Payment not received" }
        AgentArea.markPaid(JSONObject(checkout.getStringExtra("OPTIONS")!!).getString("order_id"), "pay_F10")   // paid at Razorpay
        r.onPaymentSuccess("pay_F10", razorpayPaid("", "pay_F10"))
        // This flow's OTP key is indusrep: plus the phone.
        step("replacement OTP") { popup()?.findViewById<View>(R.id.popOtpEtOtp) != null && AgentArea.otps["indusrep:9000000023"] != null }
        popup()!!.findViewById<EditText>(R.id.popOtpEtOtp).setText(AgentArea.otps["indusrep:9000000023"])
        popup()!!.findViewById<Button>(R.id.popOtpBtnVerify).performClick()
        // Both the toast and the screen finishing are required.
        waitUntil { toast() == "Tag replaced" && r.isFinishing }
        assertEquals("KA01AB0023", FastagArea.tags.last { it.barcode == "607189-001-0000024" }.vrn)
        // A fresh listing screen is built, so the statuses come from a new request.
        val listed = (indusTags("9000000023").second.adapter as IndusVehicleListAdapter).fastagList   // each row's status text
        // The old tag must read Replaced and the new one Active, in that order.
        assertEquals(listOf("607189-001-0000023" to "Replaced", "607189-001-0000024" to "Active"), listed.map { it.serialNo to it.status })
    }

    // An IndusInd tag HD did not issue: the chosen one with a new IndusInd barcode goes to porting (BC-to-BC),
    // where a Razorpay payment that fails stops the porting before the customer's OTP.
    @Test fun indusReplacementOfAnotherBcTagGoesToPorting() {
        val r = replaceIndusTag("9822233344", "0000020")   // Ravi Kulkarni, whose IndusInd tag another BC issued
        assertEquals("MH12RS4455", r.v<EditText>(R.id.et_vrn).text.toString())
        val port = startedAfter(r)
        // The new serial is the one typed; the old one comes from the chosen row.
        assertEquals(IndusBcToBcActivity::class.java.name to "607189-001-0000020", port.component!!.className to port.getStringExtra("NEWSERIALNUMBER"))
        assertEquals("607189-001-0000110", port.getStringExtra("OLDSERIALNUMBER"))
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        val b = Robolectric.buildActivity(IndusBcToBcActivity::class.java, port).setup().get()
        // The ID number field gets the customer's PAN.
        mapOf(R.id.et_first_name to "Ravi", R.id.et_last_name to "Kulkarni", R.id.et_id_number to "ABCPK1234F").forEach { (id, t) -> b.v<EditText>(id).setText(t) }
        listOf(R.id.ivIdFront, R.id.iv_address_front).forEach { pickPhoto(b, it) }
        // The ID proof spinner fills asynchronously, so submitting waits for a selection.
        waitUntil { b.v<Spinner>(R.id.spinner_id_proof).selectedItem != null }
        b.v<Button>(R.id.btn_submit).performClick()
        assertEquals("com.razorpay.CheckoutActivity", startedAfter(b).component!!.className)
        // The error callback is made as the checkout would make it, with null data.
        b.onPaymentError(2, "Payment failed", null)   // the customer's payment failed at Razorpay
        waitUntil { toast() == "Payment failure" }
        // No replacement OTP may have been sent for this phone.
        assertNull(AgentArea.otps["indusrep:9822233344"])
    }

    /** Trip insurance on the customer's IDFC tag: it lists with the customer's own pincode,
     *  which is served, the OTP confirms, the policy is issued. */
    private fun tripInsuranceIssuesPolicy(phone: String, pincode: String) {
        // Lists the customer's tags on the trip insurance screen, checks the first row's pincode,
        // confirms with the OTP and waits for the success alert.
        val t = Robolectric.buildActivity(TripInsuranceActivity::class.java).setup().get()
        t.v<EditText>(R.id.etPhoneNumber).setText(phone)
        val rv = t.v<RecyclerView>(R.id.rvFastagList)
        waitUntil { (rv.adapter?.itemCount ?: 0) > 0 }
        // Laid out as in indusTags, so row 0 has a view holder.
        rv.measure(0, 0); rv.layout(0, 0, 1080, 20000)
        val row = rv.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(pincode, row.findViewById<TextView>(R.id.tvPincode).text.toString())
        row.performClick()
        step("trip OTP") { popup()?.findViewById<View>(R.id.popOtpEtOtp) != null }
        // This flow's OTP key is trip: plus the phone.
        popup()!!.findViewById<EditText>(R.id.popOtpEtOtp).setText(AgentArea.otps["trip:$phone"])
        popup()!!.findViewById<Button>(R.id.popOtpBtnVerify).performClick()
        // Success is read from the latest alert dialog's message text.
        step("policy") { ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message.toString() } == "Policy issued successfully" }
    }

    // IndusInd from the panel: a new customer's phone leads to the barcode (INDUS_NEW); step 1
    // (agent, referral, price, vehicle); step 2 onboards the customer (place from the pincode, OTP)
    // and takes payment through Cashfree; step 3 issues the tag with the RC photos.
    @Test fun indusNewCustomerIssuesTag() {
        val done = issueIndusTag("9000000017", "0000017", "KA01AB0017")
        // The completion intent carries the full barcode as BASEPDF.
        assertEquals(FastagImmediateCompleteActivity::class.java.name to "607189-001-0000017", done.component!!.className to done.getStringExtra("BASEPDF"))
        assertEquals("KA01AB0017", FastagArea.tags.last { it.barcode == "607189-001-0000017" }.vrn)
    }

    /** The agent issues an IndusInd tag (barcode 607189-001-serial) to a new customer; the completion screen's intent. */
    private fun issueIndusTag(phone: String, serial: String, vrn: String): Intent {
        // Issues a tag from the panel: new-customer popup, barcode, step 1, step 2 with OTP and
        // Cashfree, step 3 with the RC photos; returns the completion intent.
        realSpinners()
        loggedIn()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        val agent = Robolectric.buildActivity(AgentActivity::class.java).setup().get()
        waitUntil { agent.v<View>(R.id.layout_content).visibility == View.VISIBLE }
        agent.v<View>(R.id.ll_indus).performClick()
        waitUntil { popup()?.findViewById<View>(R.id.btnIndusNew) != null }
        popup()!!.findViewById<Button>(R.id.btnIndusNew).performClick()
        waitUntil { popup()?.findViewById<View>(R.id.btnLogin) != null }
        popup()!!.findViewById<EditText>(R.id.etPhoneNumber).setText(phone)
        popup()!!.findViewById<Button>(R.id.btnLogin).performClick()
        val bcIntent = startedAfter(agent)
        // The panel starts the barcode screen with INDUS_NEW and the phone typed in the popup.
        assertEquals("INDUS_NEW" to phone, bcIntent.getStringExtra("FLOW_TYPE") to bcIntent.getStringExtra("PHONE"))
        val bc = Robolectric.buildActivity(BarcodeValidationActivity::class.java, bcIntent).setup().get()
        submitBarcode(bc, "001", serial)
        val s1 = Robolectric.buildActivity(IndusStep1Activity::class.java, startedAfter(bc)).setup().get()
        // The price turning 500 marks step 1 as loaded.
        waitUntil { s1.v<EditText>(R.id.etPrice).text.toString() == "500" }
        s1.v<EditText>(R.id.etVrn).setText(vrn)
        s1.v<Button>(R.id.btn_submit).performClick()
        proceedWithVehicle()
        val s2Intent = startedAfter(s1)
        // Step 2 receives the full barcode and the amount 500.
        assertEquals("607189-001-$serial" to "500", s2Intent.getStringExtra("BARCODE") to s2Intent.getStringExtra("HDAMOUNT"))
        val s2 = Robolectric.buildActivity(IndusStep2Activity::class.java, s2Intent).setup().get()
        mapOf(R.id.et_first_name to "Asha", R.id.et_last_name to "Rao", R.id.et_dob to "1990-03-05", R.id.et_email to "asha@mail.example",
            R.id.et_address to "12 MG Road", R.id.et_id_number to "123412341234", R.id.et_pan_number to "ABCPK1234F", R.id.et_pincode to "411001")
            .forEach { (id, t) -> s2.v<EditText>(id).setText(t) }
        listOf(R.id.iv_id_proof_front, R.id.iv_id_proof_back).forEach { pickPhoto(s2, it) }
        step("IndusInd onboarding OTP") {   // submits once the place (region, state, city, ID proof) has loaded
            // The submit is repeated on each poll only while no popup is up, the overlay is hidden
            // and the ID proof spinner has a selected view; once the OTP popup shows, the
            // condition holds and the clicks stop.
            if (popup() == null && s2.v<View>(R.id.flProgressbar).visibility != View.VISIBLE && s2.v<Spinner>(R.id.spinner_id_proof).selectedView != null)
                s2.v<Button>(R.id.btn_submit).performClick()
            popup()?.findViewById<View>(R.id.popOtpEtOtp) != null
        }
        popup()!!.findViewById<EditText>(R.id.popOtpEtOtp).setText(AgentArea.otps["indus:$phone"])
        popup()!!.findViewById<Button>(R.id.popOtpBtnVerify).performClick()
        payByCashfree()
        val s3 = Robolectric.buildActivity(IndusStep3Activity::class.java, startedAfter(s2)).setup().get()
        listOf(R.id.iv_rc_front, R.id.iv_rc_back).forEach { pickPhoto(s3, it) }
        s3.v<Button>(R.id.btn_submit).performClick()
        // As in step 4 of the IDFC flow, submit on the confirmation popup is the button pressed.
        waitUntil { popup()?.findViewById<View>(R.id.btn_close) != null }
        popup()!!.findViewById<Button>(R.id.btn_submit).performClick()
        return startedAfter(s3)
    }

    // IDBI: a vehicle that already has an IDBI tag is refused; otherwise the vehicle checks and
    // the customer's 4-digit OTP open step 2, where the customer (images required) is onboarded,
    // pays from the agent's HD wallet (PIN) and the tag is issued.
    @Test fun idbiIssuesTag() {
        realSpinners()
        loggedIn()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        // The device position is put in the preferences before step 1 is built.
        PreferenceHelper.getUserSP(app).edit().putString(PreferenceHelper.KEY_LAT, "18.52").putString(PreferenceHelper.KEY_LNG, "73.85").commit()
        // Step 1 is opened directly with BARCODE and AGENTID.
        val i = Intent(app, IdbiStep1Activity::class.java).putExtra("BARCODE", "607095-001-0000018").putExtra("AGENTID", "HD0001")
        val s1 = Robolectric.buildActivity(IdbiStep1Activity::class.java, i).setup().get()
        waitUntil { s1.v<EditText>(R.id.etPrice).text.toString() == "500" }
        s1.v<EditText>(R.id.etPhoneNumber).setText("9000000018")
        s1.v<EditText>(R.id.etVrn).setText("DL03GH3456")   // Asha Rao's IDBI tag
        s1.v<Button>(R.id.btn_submit).performClick()
        // The refusal must come before any vehicle history or OTP.
        waitUntil { toast() == "Vehicle already registered" }
        s1.v<EditText>(R.id.etVrn).setText("DL03AB0018")
        s1.v<Button>(R.id.btn_submit).performClick()
        proceedWithVehicle()
        // This flow's OTP key is idbi: plus the phone.
        step("IDBI OTP") { popup()?.findViewById<View>(R.id.popOtpEtOtp) != null && AgentArea.otps["idbi:9000000018"] != null }
        popup()!!.findViewById<EditText>(R.id.popOtpEtOtp).setText(AgentArea.otps["idbi:9000000018"])
        popup()!!.findViewById<Button>(R.id.popOtpBtnVerify).performClick()
        val s2 = Robolectric.buildActivity(IdbiStep2Activity::class.java, startedAfter(s1)).setup().get()
        mapOf(R.id.et_first_name to "Asha", R.id.et_last_name to "Rao", R.id.et_dob to "1990-03-05", R.id.et_address_1 to "12 MG Road",
            R.id.et_address_2 to "Shivajinagar", R.id.etPan to "ABCPK1234F").forEach { (id, t) -> s2.v<EditText>(id).setText(t) }
        waitUntil {   // the screen looks a pincode up once its local table has loaded
            if (s2.v<View>(R.id.fl_progressbar).visibility != View.VISIBLE) s2.v<EditText>(R.id.et_pincode).setText("411001")
            s2.v<EditText>(R.id.et_state).text.toString() == "MAHARASHTRA"
        }
        s2.v<Button>(R.id.btn_submit).performClick()
        // The toast is read at once, with no wait, so the image check must run synchronously on
        // the click.
        assertEquals("Please attach required images", toast())
        // READ_EXTERNAL_STORAGE, granted above, is denied again here.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)   // the gallery asks first; once allowed, it opens
        s2.v<View>(R.id.iv_id_proof_front).performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // With storage denied, the gallery choice starts a permission request instead of a picker.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, startedAfter(s2).action)
        val ask = shadowOf(s2).lastRequestedPermission
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // The shadow does not answer permission requests itself, so the grant is delivered by
        // calling onRequestPermissionsResult with the recorded request code and permissions.
        s2.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        // After the grant the screen starts a chooser.
        assertEquals(Intent.ACTION_CHOOSER, startedAfter(s2).action)
        // All three images are then picked, the front slot included, this time receiving its
        // photo.
        listOf(R.id.iv_id_proof_front, R.id.iv_id_customer_photo, R.id.ivVehicleId).forEach { pickPhoto(s2, it) }
        FastagArea.setWalletBalance("1001", 1000.0)
        // User 1001, the id setUp stores, gets 1000 in the wallet and PIN 1234, entered on the
        // sheet below.
        FastagArea.wallets["1001"]!!.pin = "1234"
        s2.v<Button>(R.id.btn_submit).performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btnAdd)?.isShown == true }
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btnAdd).performClick()   // "Pay Rs. 500"
        val pay = startedAfter(s2)
        // The wallet screen is built from the intent step 2 started.
        val w = Robolectric.buildActivity(WalletActivity::class.java, pay).setup().get()
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.et1Pin1)?.isShown == true }
        val sheet = ShadowDialog.getLatestDialog()
        // Each of the four PIN boxes gets character k of the PIN.
        listOf(R.id.et1Pin1, R.id.et1Pin2, R.id.et1Pin3, R.id.et1Pin4).forEachIndexed { k, id -> sheet.findViewById<EditText>(id).setText("1234"[k].toString()) }
        sheet.findViewById<Button>(R.id.btnValidatePasscode).performClick()
        waitUntil { w.isFinishing }
        // The wallet's result code and intent are handed back to step 2 by hand, answering the
        // intent it started.
        shadowOf(s2).receiveResult(pay, shadowOf(w).resultCode, shadowOf(w).resultIntent)
        val done = startedAfter(s2)
        assertEquals(FastagImmediateCompleteActivity::class.java.name to "607095-001-0000018", done.component!!.className to done.getStringExtra("BASEPDF"))
        // 1000 minus the 500 price leaves 500; delta 0.001 absorbs floating point error.
        assertEquals(500.0, FastagArea.walletBalance("1001"), 0.001)
        assertEquals("9000000018", FastagArea.tags.last { it.barcode == "607095-001-0000018" }.phone)
        val viewer = ComponentName("com.example.pdfviewer", "com.example.pdfviewer.ViewActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(viewer)
        // A viewer activity for ACTION_VIEW with type application/pdf is registered, so the
        // completion screen's intent finds an activity that handles it.
        shadowOf(app.packageManager).addIntentFilterForActivity(viewer,
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataType("application/pdf") })
        val c = Robolectric.buildActivity(FastagImmediateCompleteActivity::class.java, done).setup().get()
        c.v<Button>(R.id.fastag_immediate_complete_btn_invoice).performClick()   // the fitment challan
        val pdf = startedAfter(c)
        assertEquals(Intent.ACTION_VIEW to "application/pdf", pdf.action to pdf.type)
        // The challan is read back through the content resolver from the intent's data URI.
        val letter = String(app.contentResolver.openInputStream(pdf.data!!)!!.readBytes())
        // It must start with the %PDF header and contain the barcode as plain text.
        assertTrue(letter, letter.startsWith("%PDF") && letter.contains("607095-001-0000018"))
    }

    // An IDBI order whose Cashfree checkout the customer leaves unpaid goes to the
    // failure screen, and no tag is issued.
    @Test fun idbiUnpaidOrderGoesToFailureScreen() {
        realSpinners()
        loggedIn()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        // Step 2 is opened directly with every extra step 1 would pass.
        val i = Intent(app, IdbiStep2Activity::class.java).putExtra("BARCODE", "607095-001-0000019").putExtra("AGENT_ID", "HD0001")
            .putExtra("REFERRAL_CODE", "REF001").putExtra("HDAMOUNT", "500").putExtra("PHONE", "9000000019").putExtra("VRN", "DL03AB0019")
            .putExtra("REGTYPE", "V").putExtra("CCH", "4").putExtra("TVC", "VC4")
        val s2 = Robolectric.buildActivity(IdbiStep2Activity::class.java, i).setup().get()
        mapOf(R.id.et_first_name to "Asha", R.id.et_last_name to "Rao", R.id.et_dob to "1990-03-05", R.id.et_address_1 to "12 MG Road",
            R.id.et_address_2 to "Shivajinagar", R.id.etPan to "ABCPK1234F").forEach { (id, t) -> s2.v<EditText>(id).setText(t) }
        waitUntil {
            if (s2.v<View>(R.id.fl_progressbar).visibility != View.VISIBLE) s2.v<EditText>(R.id.et_pincode).setText("411001")
            s2.v<EditText>(R.id.et_state).text.toString() == "MAHARASHTRA"
        }
        listOf(R.id.iv_id_proof_front, R.id.iv_id_customer_photo, R.id.ivVehicleId).forEach { pickPhoto(s2, it) }
        s2.v<Button>(R.id.btn_submit).performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.ivCashfree)?.isShown == true }
        val stale = CFPaymentGatewayService.pendingOrderId()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ivCashfree).performClick()
        waitUntil { CFPaymentGatewayService.pendingOrderId().let { it != null && it != stale } }
        // Main-looper time runs 500 ms past CHECKOUT_TIMEOUT_MS with no completion call.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(CFPaymentGatewayService.CHECKOUT_TIMEOUT_MS + 500))   // left unpaid
        assertEquals(OrderFailedActivity::class.java.name, startedAfter(s2).component!!.className)
        // No tag may exist for the unpaid barcode.
        assertTrue(FastagArea.tags.none { it.barcode == "607095-001-0000019" })
    }

    // A new shop from the panel: the shop is pinned at the device's position; every field is
    // required; a taken agent id is refused; a free one is onboarded with its photos and goes on to
    // stock assignment.
    @Test fun onboardingNewShop() {
        loggedIn()
        // Location is granted alongside storage and camera, so the map can read the position.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val lm = app.getSystemService(android.content.Context.LOCATION_SERVICE) as android.location.LocationManager
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true)
        // The GPS provider is enabled with a last known position, where the map is expected to
        // open.
        shadowOf(lm).setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER,
            android.location.Location(android.location.LocationManager.GPS_PROVIDER).apply { latitude = 18.52; longitude = 73.85 })
        val agent = Robolectric.buildActivity(AgentActivity::class.java).setup().get()
        waitUntil { agent.v<View>(R.id.layout_content).visibility == View.VISIBLE }
        agent.v<View>(R.id.ll_agent_onboard).performClick()
        waitUntil { popup()?.findViewById<View>(R.id.pop_onboard_options_new_agent) != null }
        popup()!!.findViewById<View>(R.id.pop_onboard_options_new_agent).performClick()
        val map = Robolectric.buildActivity(DragMapActivity::class.java, startedAfter(agent)).setup().get()
        // the map opens at the device's position; the agent drags it onto the shop
        (map.supportFragmentManager.findFragmentById(R.id.map) as com.google.android.gms.maps.SupportMapFragment).getMapAsync {
            // The assertion runs in getMapAsync's callback, which the idle below delivers.
            assertEquals(com.google.android.gms.maps.model.LatLng(18.52, 73.85), it.cameraPosition.target)
            it.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(com.google.android.gms.maps.model.LatLng(18.5208, 73.8512), 19f))
        }
        // Idling the main looper runs pending callbacks, including the map one, before the submit.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        map.v<Button>(R.id.btn_location_submit).performClick()
        val i = startedAfter(map)
        val add = Robolectric.buildActivity(AddAgentActivity::class.java, i).setup().get()
        // An empty form is submitted first; the agent id field must carry the required-field
        // error.
        add.v<Button>(R.id.add_agent_btn_submit).performClick()
        assertEquals("Please fill this field", add.v<EditText>(R.id.add_agent_et_agent_id).error?.toString())
        mapOf(R.id.add_agent_et_agent_name to "Sai Tyres", R.id.add_agent_et_city to "Pune", R.id.add_agent_et_document_number to "ABCPK1234F",
            R.id.add_agent_et_mobile_no to "9000000016", R.id.add_agent_et_referral_code to "REF001", R.id.add_agent_et_shop_name to "Sai Tyres",
            R.id.add_agent_et_agent_id to "HD0002").forEach { (id, t) -> add.v<EditText>(id).setText(t) }
        // Open and close times are set as text directly, without their pickers.
        add.v<TextView>(R.id.add_agent_tv_open_time).text = "09:00"
        add.v<TextView>(R.id.add_agent_tv_close_time).text = "21:00"
        listOf(R.id.add_agent_iv_doc_front, R.id.add_agent_iv_shop_front, R.id.add_agent_iv_shop_inside).forEach { pickPhoto(add, it) }
        add.v<Button>(R.id.add_agent_btn_submit).performClick()
        // HD0002 is already in use, so the form is refused.
        waitUntil { toast() == "Agent Id already taken" }
        add.v<EditText>(R.id.add_agent_et_agent_id).setText("HD0016")
        add.v<Button>(R.id.add_agent_btn_submit).performClick()
        assertEquals(ProvideFastagActivity::class.java.name, startedAfter(add).component!!.className)
        // The stored agent must carry the phone typed.
        assertEquals("9000000016", AgentArea.agents["HD0016"]!!.phone)
        // The stored position is the dragged map target, as strings, not the device position.
        assertEquals("18.5208" to "73.8512", AgentArea.agents["HD0016"]!!.let { it.lat to it.lng })
    }

    // A barcode range goes to a shop; its barcodes then validate only for that shop.
    @Test fun provideFastagAssignsStock() {
        loggedIn()
        val p = Robolectric.buildActivity(ProvideFastagActivity::class.java).setup().get()
        p.v<EditText>(R.id.provide_fastag_et_shop_id).setText("HD0002")
        // Start and end barcodes are typed part by part into three fields each; quantity 5 matches
        // serials 1 to 5.
        listOf("608116", "002", "0000001").forEachIndexed { k, t -> p.v<EditText>(listOf(R.id.provide_fastag_et_start_sl_no_1, R.id.provide_fastag_et_start_sl_no_2, R.id.provide_fastag_et_start_sl_no_3)[k]).setText(t) }
        listOf("608116", "002", "0000005").forEachIndexed { k, t -> p.v<EditText>(listOf(R.id.provide_fastag_et_end_sl_no_1, R.id.provide_fastag_et_end_sl_no_2, R.id.provide_fastag_et_end_sl_no_3)[k]).setText(t) }
        p.v<EditText>(R.id.provide_fastag_et_quantity).setText("5")
        p.v<Button>(R.id.provide_fastag_btn_submit).performClick()
        // The stock maps each barcode to its shop; the middle barcode of the range is checked.
        waitUntil { AgentArea.barcodeStock["608116-002-0000003"] == "HD0002" }
        val a = barcodeScreen("IDFC_NEW")   // logged in as HD0001
        submitBarcode(a, "002", "0000003")
        // The barcode is refused for HD0001 because the stock assigns it to HD0002.
        waitUntil { toast() == "Barcode is assigned to another agent" }
    }

    // A credit card referral opens the partner's purchase link.
    @Test fun creditCardReferralOpensPartnerLink() {
        loggedIn()
        val i = Intent(app, ApplyCreditCardActivity::class.java).putExtra("ROOT", "CREDITCARD").putExtra("NAME", "Axis Bank").putExtra("BANNERURL", "https://files.example/banners/axis.png")
        val c = Robolectric.buildActivity(ApplyCreditCardActivity::class.java, i).setup().get()
        c.v<EditText>(R.id.et_name).setText("Meera Shah")
        c.v<EditText>(R.id.et_phone_number).setText("9811112222")
        // A pincode the partner does not serve; the toast names the partner from the NAME extra.
        c.v<EditText>(R.id.etPincode).setText("999999")
        c.v<Button>(R.id.btnSubmit).performClick()
        waitUntil { toast() == "Axis Bank does not serve pincode 999999" }
        c.v<EditText>(R.id.etPincode).setText("411001")
        c.v<Button>(R.id.btnSubmit).performClick()
        val open = startedAfter(c)
        // Only the start of the link is checked.
        assertTrue(open.dataString!!.startsWith("https://partners.example/creditcard/axis-bank"))
        // The referral is stored as a lead carrying the phone.
        assertEquals("9811112222", AgentArea.leads.last()["phone"])
    }

    // Buying a Raksha product places an order that stays unpaid until the gateway takes payment.
    @Test fun buyFeatureProductPlacesUnpaidOrder() {
        loggedIn()
        val b = Robolectric.buildActivity(BuyCommonFeatureActivity::class.java).setup().get()
        // Both spinners are ready when each has two entries.
        waitUntil { b.v<Spinner>(R.id.spinnerSubProduct).adapter?.count == 2 && b.v<Spinner>(R.id.spinnerReferralCode).adapter?.count == 2 }
        b.v<Spinner>(R.id.spinnerQuantity).setSelection(1)
        b.v<Button>(R.id.btn_submit).performClick()   // no buyer yet: each field asks to be filled, nothing is ordered
        // The error is compared with the string resource rather than literal text.
        assertEquals(b.getString(R.string.please_fill_this_field), b.v<EditText>(R.id.et_name).error)
        // the buyer the products go to
        for ((id, value) in listOf(R.id.et_name to "Meera Shah", R.id.et_phone_number to "9811112222", R.id.et_email to "meera@mail.example",
                R.id.et_building_no to "12", R.id.et_building_name to "Lake View", R.id.et_area to "Baner", R.id.et_pincode to "411045",
                R.id.et_district to "Pune", R.id.et_state to "Maharashtra")) b.v<EditText>(id).setText(value)
        b.v<Button>(R.id.btn_submit).performClick()
        // The order is found among all feature orders by its amount.
        waitUntil { AgentArea.featureOrders.values.any { it["amount"] == "470" } }
        val order = AgentArea.featureOrders.values.first { it["amount"] == "470" }
        assertEquals(1, Backend.start().log.count { it.endsWith("/featurePurchaseOrder") })   // the empty buyer sent nothing
        assertEquals("UNPAID", order["status"])
        // REF001 comes from the referral spinner, whose default selection is never changed.
        assertEquals(listOf("Meera Shah", "9811112222", "12", "Lake View", "Baner", "411045", "Pune", "Maharashtra", "REF001"),
            listOf("name", "phoneNumber", "buildingNo", "buildingName", "area", "pincode", "district", "state", "referralCode").map { order[it] })
    }

    // The registration form's "how it works" opens the FASTag page, which returns to the form.
    @Test fun registrationHowItWorks() {
        val reg = Robolectric.buildActivity(FastagRegisterActivity::class.java).setup().get()
        reg.v<TextView>(R.id.fastag_tv_howitworks).performClick()
        val about = startedAfter(reg)
        assertEquals(AboutFastagActivity::class.java.name, about.component!!.className)
        val page = Robolectric.buildActivity(AboutFastagActivity::class.java, about).setup().get()
        // The button finishes the page without starting another screen, so the form below it comes
        // back.
        page.v<Button>(R.id.about_fastag_btn_getfastag).performClick()
        assertTrue(page.isFinishing)
        assertNull(shadowOf(page).nextStartedActivity)
    }

    /**
     * Property key set by realSpinners and cleared in tearDown.
     */
    companion object { const val REAL_SPINNERS = "robolectric.useRealSpinnerSelection" }
}
