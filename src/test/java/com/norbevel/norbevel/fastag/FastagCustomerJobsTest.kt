/*
 * Drives the FASTag customer screens under Robolectric, checking both what each screen shows and
 * what Backend and FastagArea end up holding. setUp starts the backend, clears the file-provider
 * roots and writes the user id and phone into the user preferences before any activity is built,
 * because the list screen reads that phone to look the tags up. Most tests enter through list(),
 * pick a row with row(), click a control, then build the next activity from the Intent that
 * started(...) returns, chaining screens by hand. The hotlisted flag is reset in a finally block
 * and the REAL_SPINNERS property in tearDown, so neither change carries over into later tests.
 */
package com.norbevel.norbevel.fastag

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.GridView
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import androidx.viewpager.widget.ViewPager
import com.norbevel.backend.Backend
import com.norbevel.backend.FastagArea
import com.norbevel.norbevel.R
import com.norbevel.norbevel.activity.AddFastagActivity
import com.norbevel.norbevel.activity.DocumentEditActivity
import com.norbevel.norbevel.activity.DocumentListActivity
import com.norbevel.norbevel.activity.DocumentPreviewActivity
import com.norbevel.norbevel.activity.DocumentUploadActivity
import com.norbevel.norbevel.activity.FastagDetailsActivity
import com.norbevel.norbevel.activity.FastagListActivity
import com.norbevel.norbevel.activity.IdbiTransactionsActivity
import com.norbevel.norbevel.activity.IdfcTransactionsActivity
import com.norbevel.norbevel.activity.IdfcChassisToVrnActivity
import com.norbevel.norbevel.activity.KotakTransactionActivity
import com.norbevel.norbevel.activity.ReminderListActivity
import com.norbevel.norbevel.activity.TagReplacementVerificationActivity
import com.norbevel.norbevel.activity.VehicleStatusActivity
import com.norbevel.norbevel.adapter.FastagListAdapter
import com.norbevel.norbevel.adapter.KotakTransactionsAdapter
import com.norbevel.norbevel.model.FastagOrderModel
import com.norbevel.norbevel.util.PreferenceHelper
import com.norbevel.testing.clearFileProviderRoots
import com.norbevel.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import android.Manifest

/** FASTag customer jobs, each from the screen the app reaches it by. */
@RunWith(RobolectricTestRunner::class)
class FastagCustomerJobsTest {
    /**
     * Written into the preferences as the user's phone in setUp; the list screen fills its field
     * from it, and tests pass it to FastagArea to compare counts and read OTPs.
     */
    private val phone = "9876543210"     // Asha Rao, user 1001, seeded with one tag per issuer
    /**
     * A getter, so each use asks RuntimeEnvironment for the current test's application instead of
     * keeping one captured when the class was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * commit() writes synchronously, so the user id and phone are stored before any test builds
     * its first activity.
     */
    @Before fun setUp() {
        Backend.start()
        clearFileProviderRoots()
        PreferenceHelper.getUserSP(app).edit().putString(PreferenceHelper.KEY_USER_ID, "1001")
            .putString(PreferenceHelper.KEY_PHONE_NUMBER, phone).commit()
    }

    /**
     * Only serviceReminder_fromAMasterService_isListed sets this property; clearing it here keeps
     * it from reaching the tests that run after it.
     */
    @After fun tearDown() { System.clearProperty(REAL_SPINNERS) }

    /**
     * Generic findViewById shortcut: T comes from the call site, as in a.v<RecyclerView>(...), so
     * asking for the wrong view type fails with a ClassCastException where the result is used.
     */
    private fun <T : View> Activity.v(id: Int): T = findViewById(id)

    /** The FASTag list as the home Balance tile opens it: the stored phone fills the field and looks the tags up. */
    private fun list(): Pair<FastagListActivity, List<FastagOrderModel>> {
        // setup() takes the activity through create, start and resume, so the lookup triggered by
        // the stored phone has already begun.
        val a = Robolectric.buildActivity(FastagListActivity::class.java).setup().get()
        val rv = a.v<RecyclerView>(R.id.rvFastagList)
        // The adapter fills in asynchronously, so the test must see at least one row before it
        // reads the list.
        waitUntil { (rv.adapter?.itemCount ?: 0) > 0 }
        // A RecyclerView binds no view holders until it is measured and laid out; the 20000 px
        // height lets every row bind, so later findViewHolderForAdapterPosition calls do not
        // return null.
        rv.measure(0, 0); rv.layout(0, 0, 1080, 20000)
        // The adapter's own orders list is returned, so its order is the on-screen order that
        // row() and the tests' first() calls depend on.
        return a to (rv.adapter as FastagListAdapter).orders
    }

    /**
     * Returns the bound item view of the first row whose fastag_bank equals bank, so controls
     * inside that row can be clicked.
     */
    private fun row(a: FastagListActivity, bank: String): View {
        val rv = a.v<RecyclerView>(R.id.rvFastagList)
        val orders = (rv.adapter as FastagListAdapter).orders
        // If no order has that issuer, pos is -1 and the !! below throws, failing the test at this
        // lookup.
        val pos = orders.indexOfFirst { it.fastag_bank == bank }
        // Scrolling alone does not bind the row; the measure and layout that follow bind it before
        // the view holder is read.
        rv.scrollToPosition(pos); rv.measure(0, 0); rv.layout(0, 0, 1080, 20000)
        return rv.findViewHolderForAdapterPosition(pos)!!.itemView
    }

    @Test fun findsMyTagsByPhone_hdAndNonHdInOneList() {
        val (_, orders) = list()
        // The screen may list more than the seeded tags, so only a lower bound is checked.
        assertTrue(orders.size >= FastagArea.tagsOf(phone).size)
        // is_hd_customer == 0 marks a non-HD tag, which must share the list with the HD ones.
        assertTrue(orders.any { it.is_hd_customer == 0 && it.fastag_bank == "Axis Bank" })
        // Checks ordering as well as content: the first row must be this issuer's tag.
        assertEquals("IDFC Bank", orders.first().fastag_bank)
    }

    @Test fun addsAnExistingTag_andRejectsAShortPhone() {
        val a = Robolectric.buildActivity(AddFastagActivity::class.java).setup().get()
        val spinner = a.v<Spinner>(R.id.add_fastag_spinner_bank)
        waitUntil { (spinner.adapter?.count ?: 0) > 1 }
        a.v<EditText>(R.id.add_fastag_et_first_name).setText("Vikram")
        a.v<EditText>(R.id.add_fastag_et_last_name).setText("Shah")
        a.v<EditText>(R.id.add_fastag_et_vehicle_number).setText("MH04ZZ4321")
        // Scans the adapter positions for the entry equal to the issuer name; first throws
        // NoSuchElementException if the spinner never loaded it.
        spinner.setSelection((0 until spinner.adapter.count).first { spinner.adapter.getItem(it) == "Axis Bank" })
        // A five-digit phone makes the form invalid; the toast is read right after the click, so
        // the rejection must happen before any network call.
        a.v<EditText>(R.id.add_fastag_et_phone_number).setText("98765")
        a.v<Button>(R.id.add_fastag_btn_submit).performClick()
        assertEquals("Enter valid details", ShadowToast.getTextOfLatestToast())

        // A ten-digit phone passes validation; the submit then runs to completion and finishes the
        // activity.
        a.v<EditText>(R.id.add_fastag_et_phone_number).setText("9811122233")
        a.v<Button>(R.id.add_fastag_btn_submit).performClick()
        waitUntil { a.isFinishing }
        // The tag is then looked up by vehicle number in FastagArea, confirming that the backend
        // recorded it and not just the UI.
        assertEquals("Axis Bank", FastagArea.tag("MH04ZZ4321")!!.bank)
    }

    @Test fun balancePerIssuer_showsInADialog() {
        val (a, _) = list()
        row(a, "IDFC Bank").findViewById<Button>(R.id.tvCheckBalance).performClick()
        // The balance arrives asynchronously, so the test waits for the alert dialog before it
        // reads the message.
        waitUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        val message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString()
        // The expected text is the stored balance formatted to two decimals, for example 1250.5
        // becomes "1250.50", so the dialog must use the same rounding.
        assertTrue(message, message.contains(String.format("%.2f", FastagArea.tag("MH12AB1234")!!.balance)))
    }

    @Test fun detailsHub_showsTheKotakBalance_andOpensTheFitmentChallan() {
        val (a, orders) = list()
        // Clicking the whole row, not a button inside it, is what opens the details hub.
        a.v<RecyclerView>(R.id.rvFastagList).let { row(a, "Kotak Bank").performClick() }
        // started(a) returns the Intent the list launched; it is checked for its target and then
        // reused to build that activity.
        val intent = started(a)
        assertEquals(FastagDetailsActivity::class.java.name, intent.component!!.className)
        val d = Robolectric.buildActivity(FastagDetailsActivity::class.java, intent).setup().get()
        // The label reads "Rs " plus the two-decimal balance, for example "Rs 1250.50"; the wait
        // covers the asynchronous fetch.
        waitUntil { d.v<TextView>(R.id.tvBalance).text.toString() == "Rs " + String.format("%.2f", FastagArea.tag("MH14CD5678")!!.balance) }

        val idfc = orders.first { it.fastag_bank == "IDFC Bank" }
        // Builds the hub directly with the order under the "FASTAG" extra, which is the same extra
        // that FastagDetailsActivity reads from the row click.
        val hub = Robolectric.buildActivity(FastagDetailsActivity::class.java,
            Intent(app, FastagDetailsActivity::class.java).putExtra("FASTAG", idfc)).setup().get()
        // For this issuer the fitment challan is a remote file, so the click should hand a URI to
        // a viewer rather than write a local file.
        hub.v<View>(R.id.btnFitmentChallan).performClick()
        val pdf = started(hub)
        assertEquals(Intent.ACTION_VIEW, pdf.action)
        // The URI is built from the order's id followed by ".pdf", so it changes with each order.
        assertEquals("https://files.example/challan/${idfc.id}.pdf", pdf.data.toString())
    }

    @Test fun idfcDetails_showTheVehicleNumber_andTheStatementAmounts() {
        val (a, _) = list()
        row(a, "IDFC Bank").performClick()
        // The Intent from the row click is passed straight in, so the hub sees the same extras a
        // real launch would.
        val d = Robolectric.buildActivity(FastagDetailsActivity::class.java, started(a)).setup().get()
        assertEquals("MH12AB1234", d.v<TextView>(R.id.tvVehicleNumber).text.toString())
        // From this hub, the history button is expected to start IdfcTransactionsActivity, which
        // the next line builds from the launched Intent.
        d.v<View>(R.id.btnTransactionHistory).performClick()
        val t = Robolectric.buildActivity(IdfcTransactionsActivity::class.java, started(d)).setup().get()
        val rows = t.v<RecyclerView>(R.id.fastag_txn_rv_txns)
        waitUntil { (rows.adapter?.itemCount ?: 0) > 0 }
        // All rows must be bound before the next line reads every view holder; otherwise some
        // would be null.
        rows.measure(0, 0); rows.layout(0, 0, 1080, 20000)
        // Collects a (type, amount) pair from each row, such as ("Credit", "Rs.950.00").
        val shown = (0 until rows.adapter!!.itemCount).map { rows.findViewHolderForAdapterPosition(it)!!.itemView }
            .map { it.findViewById<TextView>(R.id.fastag_txn_item_tv_txntype).text.toString() to it.findViewById<TextView>(R.id.fastag_txn_item_tv_amount).text.toString() }
        // containsAll ignores order and extra rows; the list is the failure message, so a mismatch
        // shows what was actually rendered.
        assertTrue(shown.toString(), shown.containsAll(listOf("Credit" to "Rs.950.00", "Debit" to "Rs.200.00")))
    }

    @Test fun kotakStatement_splitsDebitAndCreditTabs() {
        // The statement screen takes the phone and vehicle as extras, not from preferences, so it
        // can be opened on its own here.
        val a = Robolectric.buildActivity(KotakTransactionActivity::class.java,
            Intent(app, KotakTransactionActivity::class.java).putExtra("PHONE_NUMBER", phone).putExtra("VEHICLE_ID", "MH14CD5678")).setup().get()
        val pager = a.v<ViewPager>(R.id.view_pager)
        // Page 0 must be the debit tab; the credit tab comes after it.
        assertEquals("Debit", (pager.adapter as KotakTransactionsAdapter).getPageTitle(0))
        // Submitting with both date fields empty is refused with a toast before any request is
        // made.
        a.v<Button>(R.id.btn_submit).performClick()
        assertEquals("Please enter the date range", ShadowToast.getTextOfLatestToast())
        // The range is set wide so that every seeded transaction falls inside it.
        a.v<EditText>(R.id.et_start_date).setText("1-Jan-2020")
        a.v<EditText>(R.id.et_end_date).setText("31-Dec-2099")
        a.v<Button>(R.id.btn_submit).performClick()
        // Both lists are activity fields filled by the response; waiting for both confirms the
        // split across the two tabs.
        waitUntil { a.debitTxns.isNotEmpty() && a.creditTxns.isNotEmpty() }
        // DEBITAMT holds the amount as text with two decimals.
        assertEquals("200.00", a.debitTxns[0].DEBITAMT)
    }

    @Test fun vehicleStatus_signsTheLookup_andHidesDetailsForAnUnknownTag() {
        val a = Robolectric.buildActivity(VehicleStatusActivity::class.java).setup().get()
        // The latest toast is read before anything else happens, so this message must be the one
        // raised during setup.
        assertEquals("Please enter a vehicle number", ShadowToast.getTextOfLatestToast())   // its own Check on open, with the field empty
        a.v<EditText>(R.id.veh_status_et_veh_num).setText("MH12AB1234")
        a.v<Button>(R.id.veh_status_btn_check).performClick()
        // The tag id shown must equal the one stored for that vehicle; the wait covers the lookup.
        waitUntil { a.v<TextView>(R.id.veh_status_tv_tagid).text.toString() == FastagArea.tag("MH12AB1234")!!.tagId }
        // A found tag also shows the history button.
        assertEquals(View.VISIBLE, a.v<View>(R.id.veh_status_btn_history).visibility)

        // A vehicle number with no seeded tag, used to reach the not-found path.
        a.v<EditText>(R.id.veh_status_et_veh_num).setText("UP32QQ0001")
        a.v<Button>(R.id.veh_status_btn_check).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "Record for request Tag/VRN not found." }
        // On a miss the details container is hidden, so details from the previous lookup are not
        // left on screen.
        assertEquals(View.GONE, a.v<View>(R.id.veh_status_ll_container).visibility)
    }

    /** VehicleValidation (as the agent's tag replacement runs it): VRD blocks a malformed number, NPCI a hotlisted tag. */
    @Test fun vehicleValidation_blocksAMalformedNumber_andAHotlistedTag() {
        val a = Robolectric.buildActivity(TagReplacementVerificationActivity::class.java).setup().get()
        // Five digits is not a vehicle-number shape; the refusal comes as an alert dialog, not a
        // toast.
        a.v<EditText>(R.id.et_vehno).setText("12345")
        a.v<Button>(R.id.btn_otp).performClick()
        waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message.toString() } == "Vehicle number not valid" }
        // The tag object is changed in place, which affects every later reader of FastagArea until
        // the finally block resets it.
        val kotak = FastagArea.tag("MH14CD5678")!!
        kotak.hotlisted = true
        try {
            a.v<EditText>(R.id.et_vehno).setText("MH14CD5678")
            a.v<Button>(R.id.btn_otp).performClick()
            // This refusal comes as a popup window, not a dialog, so the test waits on the
            // application's latest popup.
            waitUntil { shadowOf(app).latestPopupWindow?.isShowing == true }
            val pop = shadowOf(app).latestPopupWindow.contentView
            assertEquals("VRN blacklisted or hotlisted", pop.findViewById<TextView>(R.id.tvNotAllow).text.toString())
            // The message alone is not enough; the proceed button must also be disabled so the
            // flow cannot continue.
            assertFalse(pop.findViewById<Button>(R.id.btnProceed).isEnabled)
        } finally {
            // Resetting here keeps this tag usable by the Kotak tests even if an assertion above
            // fails.
            kotak.hotlisted = false
        }
    }

    @Test fun idfcMaxLink_opensTheOfferInTheBrowser() {
        val (a, _) = list()
        // The upgrade button in the row opens the offer directly from the list, without going
        // through the details hub.
        row(a, "IDFC Bank").findViewById<View>(R.id.btnUpgradeIdfc).performClick()
        val i = started(a)
        assertEquals(Intent.ACTION_VIEW, i.action)
        // Only a fixed marker in the URI is checked, not the full address.
        assertTrue(i.data.toString(), i.data.toString().contains("idfc-fastag-max"))
    }

    @Test fun documentVault_listsTheDocumentKindsForTheVehicle() {
        val (a, _) = list()
        row(a, "IDFC Bank").findViewById<View>(R.id.tvDocuments).performClick()
        val intent = started(a)
        // The vault is keyed by the vehicle number, passed as the "VRN" extra.
        assertEquals("MH12AB1234", intent.getStringExtra("VRN"))
        val docs = Robolectric.buildActivity(DocumentListActivity::class.java, intent).setup().get()
        val rv = docs.v<RecyclerView>(R.id.rvMasterDocuments)
        // At least four master document kinds must load for the vehicle.
        waitUntil { (rv.adapter?.itemCount ?: 0) >= 4 }
        // Opening the vault must leave a vehicle record with this number in FastagArea.
        assertTrue(FastagArea.vehicles.values.any { it["vehicleNumber"] == "MH12AB1234" })
    }

    @Test fun serviceReminder_fromAMasterService_isListed() {
        // Set before the list opens, so every screen in this test sees the property from creation
        // onward.
        System.setProperty(REAL_SPINNERS, "true")     // cleared in tearDown
        val (a, _) = list()
        row(a, "IndusInd Bank").findViewById<View>(R.id.tvReminders).performClick()
        val r = Robolectric.buildActivity(ReminderListActivity::class.java, started(a)).setup().get()
        // The reminder screen first makes sure the vehicle record exists; the progress overlay
        // going away marks the end of loading, and the Add button is only used after that.
        waitUntil { FastagArea.vehicles.values.any { it["vehicleNumber"] == "KA01EF9012" } && r.v<View>(R.id.fl_progressbar).visibility == View.GONE }
        r.v<View>(R.id.btnAdd).performClick()
        waitUntil { shadowOf(app).latestPopupWindow?.isShowing == true }
        val pop = shadowOf(app).latestPopupWindow.contentView
        pop.findViewById<Spinner>(R.id.spinnerName).setSelection(1)      // "Engine oil": every 10000 km or 12 months
        // The popup content is not laid out by a real window here, so it is measured at 1080 px
        // wide (up to 1920 tall) and laid out by hand before its fields are used.
        pop.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        pop.layout(0, 0, 1080, pop.measuredHeight)
        // Choosing a master service fills in the service name asynchronously; the wait makes sure
        // it is set before submitting.
        waitUntil { pop.findViewById<EditText>(R.id.etServiceName).text.toString() == "Engine oil" }
        pop.findViewById<Button>(R.id.btn_submit).performClick()     // no odometer reading yet: nothing is sent
        // The second submit has a reading, so exactly one reminder should now be sent.
        pop.findViewById<EditText>(R.id.etOdometerReading).setText("12000")
        pop.findViewById<Button>(R.id.btn_submit).performClick()
        // the screen lists its reminders in rvMasterDocuments (rvReminders stays unused)
        val rv = r.v<RecyclerView>(R.id.rvMasterDocuments)
        // A count of exactly one also shows that the first submit, which had no reading, added
        // nothing.
        waitUntil { (rv.adapter?.itemCount ?: 0) == 1 }
        rv.measure(0, 0); rv.layout(0, 0, 1080, 2000)
        assertEquals("Engine oil", rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tvReminderName).text.toString())
        // The stored history must carry the master service's 10000 km interval, not just its name.
        assertTrue(FastagArea.reminders.values.any { it.service == "Engine oil" && it.history.any { h -> h["intervalInKms"] == 10000 } })
    }


    @Test fun vrnUpdateOnAChassisTag_confirmedByOtp_changesTheRecord() {
        // Granted up front so that picking the RC photos raises no permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        val (a, orders) = list()
        // A chassis-only tag is the one of this issuer with an empty vehicle_no.
        val chassisTag = orders.first { it.fastag_bank == "IDFC Bank" && it.vehicle_no.isEmpty() }
        val rv = a.v<RecyclerView>(R.id.rvFastagList)
        val pos = orders.indexOf(chassisTag)
        rv.scrollToPosition(pos); rv.measure(0, 0); rv.layout(0, 0, 1080, 20000)
        val label = rv.findViewHolderForAdapterPosition(pos)!!.itemView.findViewById<TextView>(R.id.tvVrn)
        // For such a tag the row's vehicle label becomes an "Update vehicle number" action instead
        // of showing a number.
        assertEquals("Update vehicle number", label.text.toString())
        label.performClick()
        val u = Robolectric.buildActivity(IdfcChassisToVrnActivity::class.java, started(a)).setup().get()
        u.v<EditText>(R.id.update_vrn_et_vehicle_number).setText("MH12XY4455")
        u.v<Button>(R.id.update_vrn_btn_submit).performClick()
        // A number alone is refused: both RC photos are required before anything is sent.
        assertEquals("Please fill all the fields", ShadowToast.getTextOfLatestToast())
        // pickPhoto supplies an image to the named view, and the string names where the photo is
        // stored.
        pickPhoto(u, R.id.update_vrn_iv_rc_front, "rc/1")
        pickPhoto(u, R.id.update_vrn_iv_rc_back, "rc/2")
        u.v<Button>(R.id.update_vrn_btn_submit).performClick()
        // Both conditions must hold: the OTP popup is showing and the backend has issued an OTP
        // for this phone.
        waitUntil { shadowOf(app).latestPopupWindow?.isShowing == true && FastagArea.lastOtp(phone) != null }
        val pop = shadowOf(app).latestPopupWindow.contentView
        // The OTP is read back from FastagArea, so the test verifies with exactly the value that
        // was issued.
        pop.findViewById<EditText>(R.id.popOtpEtOtp).setText(FastagArea.lastOtp(phone))
        pop.findViewById<Button>(R.id.popOtpBtnVerify).performClick()
        waitUntil { u.isFinishing }
        // The record is still looked up by chassis number, but now carries the new vehicle number.
        assertEquals("MH12XY4455", FastagArea.tag("MA3EWDE1S00823456")!!.vrn)
    }

    /** For SBI: the vehicle is confirmed through SBI's polled job before the tag is added. */
    @Test fun addsAnSbiTag_afterThePolledVehicleCheck() {
        val (l, _) = list()
        // Reached through the list's Add button, so the add form gets the launching Intent rather
        // than a bare one.
        l.v<View>(R.id.btnAddNew).performClick()
        val a = Robolectric.buildActivity(AddFastagActivity::class.java, started(l)).setup().get()
        val spinner = a.v<Spinner>(R.id.add_fastag_spinner_bank)
        waitUntil { (spinner.adapter?.count ?: 0) > 1 }
        a.v<EditText>(R.id.add_fastag_et_first_name).setText("Meera")
        a.v<EditText>(R.id.add_fastag_et_last_name).setText("Patel")
        a.v<EditText>(R.id.add_fastag_et_phone_number).setText("9811122244")
        a.v<EditText>(R.id.add_fastag_et_vehicle_number).setText("GJ05MN6789")
        // Picking this issuer is what triggers the polled vehicle check before the tag is created.
        spinner.setSelection((0 until spinner.adapter.count).first { spinner.adapter.getItem(it) == "State Bank of India" })
        a.v<Button>(R.id.add_fastag_btn_submit).performClick()
        waitUntil { a.isFinishing }
        assertEquals("Vehicle successfully added", ShadowToast.getTextOfLatestToast())
        // Reads the log on the object that Backend.start() returns; two or more status calls show
        // the check was polled rather than called once.
        assertTrue(Backend.start().log.count { it.endsWith("/sbiVehicleStatus") } >= 2)
        assertEquals("State Bank of India", FastagArea.tag("GJ05MN6789")!!.bank)
    }

    /** A tag with no tag id yet has no balance to show. */
    @Test fun balanceOfATagNotYetActivated_saysSo() {
        val (a, _) = list()
        // Changing the phone field makes the list look up another customer's tags.
        a.v<EditText>(R.id.etPhoneNumber).setText("9822233344")
        // Waiting until every row carries the new phone rules out reading a stale row from the
        // first lookup.
        waitUntil { (a.v<RecyclerView>(R.id.rvFastagList).adapter as FastagListAdapter).orders.all { it.phone_no == "9822233344" } }
        row(a, "IDFC Bank").findViewById<Button>(R.id.tvCheckBalance).performClick()
        // The toast is read right after the click, so this refusal happens locally, before any
        // balance request.
        assertEquals("Your fastag is not yet activated. Contact support.", ShadowToast.getTextOfLatestToast())
    }

    /** For IndusInd: the proof-of-fitment letter comes as Base64, goes to a cache file and opens in a PDF viewer. */
    @Test fun indusFitmentLetter_fromBase64_opensInAPdfViewer() {
        val viewer = ComponentName("com.example.pdfviewer", "com.example.pdfviewer.ViewActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(viewer)
        shadowOf(app.packageManager).addIntentFilterForActivity(viewer,
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataType("application/pdf") })
        val (a, _) = list()
        row(a, "IndusInd Bank").performClick()
        val d = Robolectric.buildActivity(FastagDetailsActivity::class.java, started(a)).setup().get()
        d.v<View>(R.id.btnFitmentChallan).performClick()
        // For this issuer the challan is decoded into a local file, so the Intent carries a MIME
        // type and a content URI.
        val pdf = started(d)
        assertEquals("application/pdf", pdf.type)
        // Reading through the content resolver shows that the URI resolves to a file the provider
        // actually serves.
        val text = String(app.contentResolver.openInputStream(pdf.data!!)!!.readBytes())
        // The "%PDF" header shows that the bytes were decoded from Base64, not written as the
        // encoded text; the number string ties the file to this tag.
        assertTrue(text, text.startsWith("%PDF") && text.contains("607189-001-0000103"))
    }

    /** For IDBI: the statement PDF comes as Base64 text, which PdfProcessor writes to a file and opens. */
    @Test fun idbiStatementPdf_opensThroughPdfProcessor() {
        val (a, _) = list()
        row(a, "IDBI Bank").performClick()
        val d = Robolectric.buildActivity(FastagDetailsActivity::class.java, started(a)).setup().get()
        d.v<View>(R.id.btnTransactionHistory).performClick()
        val t = Robolectric.buildActivity(IdbiTransactionsActivity::class.java, started(d)).setup().get()
        // Same checks as the fitment letter, but started from the statement screen's PDF button.
        t.v<View>(R.id.btnPdf).performClick()
        val pdf = started(t)
        assertEquals("application/pdf", pdf.type)
        val text = String(app.contentResolver.openInputStream(pdf.data!!)!!.readBytes())
        // The text must name the statement and the vehicle, so the file belongs to this tag.
        assertTrue(text, text.startsWith("%PDF") && text.contains("IDBI Bank statement DL03GH3456"))
    }

    /** Upload a document with a photo, add a second photo in the edit screen, and preview both. */
    @Test fun documentVault_uploadsEditsAndPreviewsADocument() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val (a, _) = list()
        row(a, "IDBI Bank").findViewById<View>(R.id.tvDocuments).performClick()
        val docs = Robolectric.buildActivity(DocumentListActivity::class.java, started(a)).setup().get()
        val master = docs.v<RecyclerView>(R.id.rvMasterDocuments)
        // Exactly four kinds before the upload, so the drop to three later can be measured.
        waitUntil { (master.adapter?.itemCount ?: 0) == 4 }
        // Local helper that lays the list out before it reads a row's view holder.
        fun RecyclerView.item(pos: Int): View { measure(0, 0); layout(0, 0, 1080, 4000); return findViewHolderForAdapterPosition(pos)!!.itemView }
        master.item(0).findViewById<View>(R.id.ivUpload).performClick()          // "RC"
        val uploadIntent = started(docs)
        val up = Robolectric.buildActivity(DocumentUploadActivity::class.java, uploadIntent).setup().get()
        up.v<View>(R.id.etExpiryDate).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { ShadowDialog.getLatestDialog() is TimePickerDialog }
        (ShadowDialog.getLatestDialog() as TimePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The expiry field must be filled before submitting.
        waitUntil { up.v<EditText>(R.id.etExpiryDate).text.isNotEmpty() }
        up.v<View>(R.id.tvAddImage).performClick()
        // The photo goes to row 0's own image view, which exists only after tvAddImage added that
        // row.
        pickPhoto(up, up.v<RecyclerView>(R.id.rvUploads).item(0).findViewById(R.id.ivImage), "docs/rc-front")
        // The upload URL must be set before submitting, or the document would be saved with no
        // image.
        waitUntil { up.uploadList[0].uploadUrl.isNotEmpty() }
        up.v<View>(R.id.btnSubmit).performClick()
        waitUntil { up.isFinishing }
        // Robolectric does not hand results between activities built separately, so the upload
        // screen's result code is delivered to the vault by hand; the vault reloads on it.
        shadowOf(docs).receiveResult(uploadIntent, shadowOf(up).resultCode, null)
        val mine = docs.v<RecyclerView>(R.id.rvVehicleDocuments)
        waitUntil { (mine.adapter?.itemCount ?: 0) == 1 }
        // The uploaded kind leaves the master list (4 to 3) once it appears among the vehicle's
        // documents.
        assertEquals(3, master.adapter!!.itemCount)
        val vehicleId = FastagArea.vehicles.values.first { it["vehicleNumber"] == "DL03GH3456" }["vehicleId"]
        // single() also checks that the vehicle has exactly one document, not a duplicate.
        val doc = FastagArea.documents.values.single { it.vehicleId == vehicleId }
        assertEquals("RC", doc.name)

        mine.item(0).findViewById<View>(R.id.ivEdit).performClick()
        val ed = Robolectric.buildActivity(DocumentEditActivity::class.java, started(docs)).setup().get()
        // The edit screen loads the existing upload first; the new row must go after it, at index
        // 1.
        waitUntil { ed.uploadList.size == 1 }
        ed.v<View>(R.id.tvAddImage).performClick()
        pickPhoto(ed, ed.v<RecyclerView>(R.id.rvUploads).item(1).findViewById(R.id.ivImage), "docs/rc-back")
        // The second photo is uploaded and added to the stored document before submit, so the wait
        // watches both the upload count and the progress overlay.
        waitUntil { doc.uploads.size == 2 && ed.v<View>(R.id.fl_progressbar).visibility == View.GONE }
        ed.v<View>(R.id.btnSubmit).performClick()
        waitUntil { ed.isFinishing }

        mine.item(0).findViewById<View>(R.id.rlContainer).performClick()
        val pv = Robolectric.buildActivity(DocumentPreviewActivity::class.java, started(docs)).setup().get()
        // The preview grid must show both images.
        waitUntil { pv.v<GridView>(R.id.gvDocuments).adapter?.count == 2 }
        // Each upload key must map to a non-empty file in FastagArea.files, so no image was stored
        // empty.
        assertTrue(doc.uploads.all { (FastagArea.files[it]?.size ?: 0) > 0 })
    }

    /** With two image rows: the photo picked for the first row is the one uploaded, not lost to the empty second row. */
    @Test fun documentVault_uploadsThePhotoOfTheRowItWasPickedFor() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val (a, _) = list()
        row(a, "Kotak Bank").findViewById<View>(R.id.tvDocuments).performClick()
        val docs = Robolectric.buildActivity(DocumentListActivity::class.java, started(a)).setup().get()
        val master = docs.v<RecyclerView>(R.id.rvMasterDocuments)
        waitUntil { (master.adapter?.itemCount ?: 0) > 0 }
        fun RecyclerView.item(pos: Int): View { measure(0, 0); layout(0, 0, 1080, 4000); return findViewHolderForAdapterPosition(pos)!!.itemView }
        master.item(0).findViewById<View>(R.id.ivUpload).performClick()
        val up = Robolectric.buildActivity(DocumentUploadActivity::class.java, started(docs)).setup().get()
        up.v<View>(R.id.etExpiryDate).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { ShadowDialog.getLatestDialog() is TimePickerDialog }
        (ShadowDialog.getLatestDialog() as TimePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        up.v<View>(R.id.tvAddImage).performClick()
        // The second click adds a second, empty row; the photo is picked only for the first.
        up.v<View>(R.id.tvAddImage).performClick()
        pickPhoto(up, up.v<RecyclerView>(R.id.rvUploads).item(0).findViewById(R.id.ivImage), "docs/kotak-rc")
        waitUntil { up.uploadList[0].uploadUrl.isNotEmpty() }
        up.v<View>(R.id.btnSubmit).performClick()
        waitUntil { up.isFinishing }
        val vehicleId = FastagArea.vehicles.values.first { it["vehicleNumber"] == "MH14CD5678" }["vehicleId"]
        // Exactly one upload: the empty row adds nothing, and the picked photo is not lost to it.
        assertEquals(1, FastagArea.documents.values.single { it.vehicleId == vehicleId }.uploads.size)
    }
}
