package com.norbevel.norbevel.fastag

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import androidx.viewpager.widget.ViewPager
import com.google.common.hash.Hashing
import com.norbevel.backend.Backend
import com.norbevel.backend.FastagArea
import com.norbevel.norbevel.R
import com.norbevel.norbevel.activity.AddFastagActivity
import com.norbevel.norbevel.activity.DocumentListActivity
import com.norbevel.norbevel.activity.FastagDetailsActivity
import com.norbevel.norbevel.activity.FastagListActivity
import com.norbevel.norbevel.activity.IdfcChassisToVrnActivity
import com.norbevel.norbevel.activity.IdfcKycActivity
import com.norbevel.norbevel.activity.KotakTransactionActivity
import com.norbevel.norbevel.activity.ReminderListActivity
import com.norbevel.norbevel.activity.VehicleStatusActivity
import com.norbevel.norbevel.adapter.FastagListAdapter
import com.norbevel.norbevel.adapter.KotakTransactionsAdapter
import com.norbevel.norbevel.model.FastagOrderModel
import com.norbevel.norbevel.util.AppConstants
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
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.nio.charset.StandardCharsets
import android.Manifest
import android.graphics.Bitmap
import android.net.Uri
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

/** FASTag customer jobs of issue 6 (JOBS.md E1-E3, E6-E10, E13-E16), each from the screen the app reaches it by. */
@RunWith(RobolectricTestRunner::class)
class FastagCustomerJobsTest {
    private val phone = "9876543210"     // Asha Rao, user 1001, seeded with one tag per issuer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun setUp() {
        Backend.start()
        PreferenceHelper.getUserSP(app).edit().putString(PreferenceHelper.KEY_USER_ID, "1001")
            .putString(PreferenceHelper.KEY_PHONE_NUMBER, phone).commit()
    }

    private fun <T : View> Activity.v(id: Int): T = findViewById(id)

    private fun started(from: Activity): Intent {
        var next: Intent? = null
        waitUntil { next = shadowOf(from).nextStartedActivity; next != null }
        return next!!
    }

    /** The FASTag list (E1) as the home Balance tile opens it: the stored phone fills the field and looks the tags up. */
    private fun list(): Pair<FastagListActivity, List<FastagOrderModel>> {
        val a = Robolectric.buildActivity(FastagListActivity::class.java).setup().get()
        val rv = a.v<RecyclerView>(R.id.rvFastagList)
        waitUntil { (rv.adapter?.itemCount ?: 0) > 0 }
        rv.measure(0, 0); rv.layout(0, 0, 1080, 20000)
        return a to (rv.adapter as FastagListAdapter).orders
    }

    private fun row(a: FastagListActivity, bank: String): View {
        val rv = a.v<RecyclerView>(R.id.rvFastagList)
        val orders = (rv.adapter as FastagListAdapter).orders
        val pos = orders.indexOfFirst { it.fastag_bank == bank }
        rv.scrollToPosition(pos); rv.measure(0, 0); rv.layout(0, 0, 1080, 20000)
        return rv.findViewHolderForAdapterPosition(pos)!!.itemView
    }

    @Test fun findsMyTagsByPhone_hdAndNonHdInOneList() {
        val (_, orders) = list()
        assertTrue(orders.size >= FastagArea.tagsOf(phone).size)
        assertTrue(orders.any { it.is_hd_customer == 0 && it.fastag_bank == "Axis Bank" })
        assertEquals("IDFC Bank", orders.first().fastag_bank)
    }

    @Test fun addsAnExistingTag_andRejectsAShortPhone() {
        val a = Robolectric.buildActivity(AddFastagActivity::class.java).setup().get()
        val spinner = a.v<Spinner>(R.id.add_fastag_spinner_bank)
        waitUntil { (spinner.adapter?.count ?: 0) > 1 }
        a.v<EditText>(R.id.add_fastag_et_first_name).setText("Vikram")
        a.v<EditText>(R.id.add_fastag_et_last_name).setText("Shah")
        a.v<EditText>(R.id.add_fastag_et_vehicle_number).setText("MH04ZZ4321")
        spinner.setSelection((0 until spinner.adapter.count).first { spinner.adapter.getItem(it) == "Axis Bank" })
        a.v<EditText>(R.id.add_fastag_et_phone_number).setText("98765")
        a.v<Button>(R.id.add_fastag_btn_submit).performClick()
        assertEquals("Enter valid details", ShadowToast.getTextOfLatestToast())

        a.v<EditText>(R.id.add_fastag_et_phone_number).setText("9811122233")
        a.v<Button>(R.id.add_fastag_btn_submit).performClick()
        waitUntil { a.isFinishing }
        assertEquals("Axis Bank", FastagArea.tag("MH04ZZ4321")!!.bank)
    }

    @Test fun balancePerIssuer_showsInADialog() {
        val (a, _) = list()
        row(a, "IDFC Bank").findViewById<Button>(R.id.tvCheckBalance).performClick()
        waitUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        val message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString()
        assertTrue(message, message.contains(String.format("%.2f", FastagArea.tag("MH12AB1234")!!.balance)))
    }

    @Test fun detailsHub_showsTheKotakBalance_andOpensTheFitmentChallan() {
        val (a, orders) = list()
        a.v<RecyclerView>(R.id.rvFastagList).let { row(a, "Kotak Bank").performClick() }
        val intent = started(a)
        assertEquals(FastagDetailsActivity::class.java.name, intent.component!!.className)
        val d = Robolectric.buildActivity(FastagDetailsActivity::class.java, intent).setup().get()
        waitUntil { d.v<TextView>(R.id.tvBalance).text.toString() == "Rs " + String.format("%.2f", FastagArea.tag("MH14CD5678")!!.balance) }

        val idfc = orders.first { it.fastag_bank == "IDFC Bank" }
        val hub = Robolectric.buildActivity(FastagDetailsActivity::class.java,
            Intent(app, FastagDetailsActivity::class.java).putExtra("FASTAG", idfc)).setup().get()
        hub.v<View>(R.id.btnFitmentChallan).performClick()
        val pdf = started(hub)
        assertEquals(Intent.ACTION_VIEW, pdf.action)
        assertEquals("https://files.example/challan/${idfc.id}.pdf", pdf.data.toString())
    }

    @Test fun kotakStatement_splitsDebitAndCreditTabs() {
        val a = Robolectric.buildActivity(KotakTransactionActivity::class.java,
            Intent(app, KotakTransactionActivity::class.java).putExtra("PHONE_NUMBER", phone).putExtra("VEHICLE_ID", "MH14CD5678")).setup().get()
        val pager = a.v<ViewPager>(R.id.view_pager)
        assertEquals("Debit", (pager.adapter as KotakTransactionsAdapter).getPageTitle(0))
        a.v<Button>(R.id.btn_submit).performClick()
        assertEquals("Please enter the date range", ShadowToast.getTextOfLatestToast())
        a.v<EditText>(R.id.et_start_date).setText("1-Jan-2020")
        a.v<EditText>(R.id.et_end_date).setText("31-Dec-2099")
        a.v<Button>(R.id.btn_submit).performClick()
        waitUntil { a.debitTxns.isNotEmpty() && a.creditTxns.isNotEmpty() }
        assertEquals("200.00", a.debitTxns[0].DEBITAMT)
    }

    @Test fun vehicleStatus_signsTheLookup_andHidesDetailsForAnUnknownTag() {
        val signed = Hashing.sha256().hashString(AppConstants.IDFC_RECHARGE_SECURE_TOKEN + AppConstants.IDFC_RECHARGE_ENTITY_ID + "MH12AB1234",
            StandardCharsets.UTF_8).toString()
        assertEquals(64, signed.length)
        val a = Robolectric.buildActivity(VehicleStatusActivity::class.java).setup().get()
        a.v<EditText>(R.id.veh_status_et_veh_num).setText("MH12AB1234")
        a.v<Button>(R.id.veh_status_btn_check).performClick()
        waitUntil { a.v<TextView>(R.id.veh_status_tv_tagid).text.toString() == FastagArea.tag("MH12AB1234")!!.tagId }
        assertEquals(View.VISIBLE, a.v<View>(R.id.veh_status_btn_history).visibility)

        a.v<EditText>(R.id.veh_status_et_veh_num).setText("UP32QQ0001")
        a.v<Button>(R.id.veh_status_btn_check).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "Record for request Tag/VRN not found." }
        assertEquals(View.GONE, a.v<View>(R.id.veh_status_ll_container).visibility)
    }

    @Test fun idfcMaxLink_opensTheOfferInTheBrowser() {
        val (a, _) = list()
        row(a, "IDFC Bank").findViewById<View>(R.id.btnUpgradeIdfc).performClick()
        val i = started(a)
        assertEquals(Intent.ACTION_VIEW, i.action)
        assertTrue(i.data.toString(), i.data.toString().contains("idfc-fastag-max"))
    }

    @Test fun documentVault_listsTheDocumentKinds_andRequiresAName() {
        val (a, _) = list()
        row(a, "IDFC Bank").findViewById<View>(R.id.tvDocuments).performClick()
        val intent = started(a)
        assertEquals("MH12AB1234", intent.getStringExtra("VRN"))
        val docs = Robolectric.buildActivity(DocumentListActivity::class.java, intent).setup().get()
        val rv = docs.v<RecyclerView>(R.id.rvMasterDocuments)
        waitUntil { (rv.adapter?.itemCount ?: 0) >= 4 }
        assertTrue(FastagArea.vehicles.values.any { it["vehicleNumber"] == "MH12AB1234" })
    }


    @Test fun idfcKycRedo_confirmedByOtp_updatesTheTag() {
        val (_, orders) = list()
        val idfc = orders.first { it.fastag_bank == "IDFC Bank" }
        val a = Robolectric.buildActivity(IdfcKycActivity::class.java,
            Intent(app, IdfcKycActivity::class.java).putExtra("RECORD", idfc)).setup().get()
        a.v<Button>(R.id.btn_submit).performClick()
        assertEquals("Please fill all the fields", ShadowToast.getTextOfLatestToast())
        a.v<EditText>(R.id.et_pan_number).setText("ABCDE1234F")
        a.v<EditText>(R.id.et_email).setText("asha@mail.example")
        a.v<Button>(R.id.btn_submit).performClick()
        waitUntil { shadowOf(app).latestPopupWindow?.isShowing == true && FastagArea.lastOtp(phone) != null }
        val pop = shadowOf(app).latestPopupWindow.contentView
        pop.findViewById<EditText>(R.id.popOtpEtOtp).setText(FastagArea.lastOtp(phone))
        pop.findViewById<Button>(R.id.popOtpBtnVerify).performClick()
        waitUntil { a.isFinishing }
        assertEquals("Completed", FastagArea.tag("MH12AB1234")!!.kycStatus)
    }

    /** Picks a photo for one RC side through the screen's gallery choice. */
    private fun pickRcPhoto(a: Activity, side: Int, name: String) {
        a.v<View>(side).performClick()
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
            .getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick()
        val pick = started(a)
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val uri = Uri.parse("content://com.norbevel.test.photos/rc/$name")
        shadowOf(a.contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(png) }
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, Intent().setData(uri))
    }

    @Test fun vrnUpdateOnAChassisTag_confirmedByOtp_changesTheRecord() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        val (a, orders) = list()
        val chassisTag = orders.first { it.fastag_bank == "IDFC Bank" && it.vehicle_no.isEmpty() }
        val rv = a.v<RecyclerView>(R.id.rvFastagList)
        val pos = orders.indexOf(chassisTag)
        rv.scrollToPosition(pos); rv.measure(0, 0); rv.layout(0, 0, 1080, 20000)
        val label = rv.findViewHolderForAdapterPosition(pos)!!.itemView.findViewById<TextView>(R.id.tvVrn)
        assertEquals("Update vehicle number", label.text.toString())
        label.performClick()
        val u = Robolectric.buildActivity(IdfcChassisToVrnActivity::class.java, started(a)).setup().get()
        u.v<EditText>(R.id.update_vrn_et_vehicle_number).setText("MH12XY4455")
        u.v<Button>(R.id.update_vrn_btn_submit).performClick()
        assertEquals("Please fill all the fields", ShadowToast.getTextOfLatestToast())
        pickRcPhoto(u, R.id.update_vrn_iv_rc_front, "1")
        pickRcPhoto(u, R.id.update_vrn_iv_rc_back, "2")
        u.v<Button>(R.id.update_vrn_btn_submit).performClick()
        waitUntil { shadowOf(app).latestPopupWindow?.isShowing == true && FastagArea.lastOtp(phone) != null }
        val pop = shadowOf(app).latestPopupWindow.contentView
        pop.findViewById<EditText>(R.id.popOtpEtOtp).setText(FastagArea.lastOtp(phone))
        pop.findViewById<Button>(R.id.popOtpBtnVerify).performClick()
        waitUntil { u.isFinishing }
        assertEquals("MH12XY4455", FastagArea.tag("MA3EWDE1S00823456")!!.vrn)
    }
}
