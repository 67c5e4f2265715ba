/*
 * Checks the home and account features of the app under Robolectric against the in-process
 * StartArea backend, each reached from the screen the app reaches it by. Covered are the profile,
 * referral, rewards, transactions, outside links, GPS, insurance and RSA purchases and enquiries,
 * city choice, events, banners and the update prompt. A test usually logs in with loginAs, which
 * writes the user to StartArea and to the preferences the app reads. It then builds a screen,
 * clicks, takes the Intent that screen started through started, and builds the next activity from
 * it. Popup windows are read from the shadow application after idling the main looper, and
 * Cashfree checkouts are settled or left to expire through CFPaymentGatewayService. setUp restarts
 * the backend and sets the device's ANDROID_ID before every test.
 */
package com.norbevel.norbevel.start

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.cashfree.pg.api.CFPaymentGatewayService
import com.norbevel.backend.Backend
import com.norbevel.backend.StartArea
import com.norbevel.norbevel.R
import com.norbevel.norbevel.activity.AboutUsActivity
import com.norbevel.norbevel.activity.ChooseLocationActivity
import com.norbevel.norbevel.activity.EventDetailActivity
import com.norbevel.norbevel.activity.GpsEnquiryActivity
import com.norbevel.norbevel.activity.GpsOrdersActivity
import com.norbevel.norbevel.activity.GpsPayCompleteActivity
import com.norbevel.norbevel.activity.InsuranceEnquiryActivity
import com.norbevel.norbevel.activity.LandingActivity
import com.norbevel.norbevel.activity.NewLoginActivity
import com.norbevel.norbevel.activity.OrderFailedActivity
import com.norbevel.norbevel.activity.ProfileActivity
import com.norbevel.norbevel.activity.PurchaseGpsActivity
import com.norbevel.norbevel.activity.PurchaseInsuranceActivity
import com.norbevel.norbevel.activity.RcInfoActivity
import com.norbevel.norbevel.activity.ReferAndEarnActivity
import com.norbevel.norbevel.activity.RewardsActivity
import com.norbevel.norbevel.activity.RsaActivity
import com.norbevel.norbevel.activity.TransactionActivity
import com.norbevel.norbevel.util.AppConstants
import com.norbevel.norbevel.util.PreferenceHelper
import com.norbevel.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Home and account jobs, each from the screen the app reaches it by. */
@RunWith(RobolectricTestRunner::class)
class HomeAccountJobsTest {

    /**
     * These getters fetch the application and its user preferences afresh on each access, so
     * nothing is held over from an earlier test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = PreferenceHelper.getUserSP(app)

    @Before fun setUp() {
        // Restarting the backend first gives each test a fresh StartArea, whatever earlier tests
        // added.
        Backend.start()
        // the device's id (a real device always has one)
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "5a1d0e2f3c4b6a7d")
    }

    /** Stores a registered user as a finished OTP login does. */
    private fun loginAs(name: String, phone: String): StartArea.User {
        val u = StartArea.addUser(name, phone, "${name.lowercase().replace(' ', '.')}@mail.example")
        // This writes the same keys a finished login writes, including an FCM token and the flag
        // that marks the device id as already updated, so no screen sees a half-logged-in user.
        prefs.edit().putString(PreferenceHelper.KEY_USER_ID, u.id.toString()).putString(PreferenceHelper.KEY_PHONE_NUMBER, phone)
            .putString(PreferenceHelper.KEY_NAME, u.name).putString(PreferenceHelper.KEY_EMAIL, u.email)
            .putString(PreferenceHelper.KEY_FCM_TOKEN, "t").putBoolean(PreferenceHelper.KEY_IS_DEVICE_ID_UPDATED, true).commit()
        return u
    }

    private fun started(from: Activity): Intent {
        var next: Intent? = null
        // This polls until the shadow reports a started activity. nextStartedActivity removes the
        // Intent from the queue, so each call returns the next start, and a second call waits for
        // another one.
        waitUntil { next = shadowOf(from).nextStartedActivity; next != null }
        return next!!
    }

    private fun <T : View> Activity.v(id: Int): T = findViewById(id)

    private fun home(): LandingActivity {
        val landing = Robolectric.buildActivity(LandingActivity::class.java).setup().get()
        // Views such as the city label and the service tiles live in the home fragment, so callers
        // need its view to exist first.
        waitUntil { landing.homeFragment.view != null }
        return landing
    }

    private fun clickRow(rv: RecyclerView, position: Int) {
        // Measuring at exactly 1080 wide and at most 4000 high, then laying out, binds the rows. A
        // row that falls outside that height has no view holder, and the !! fails the test.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1080, 4000)
        rv.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test fun profileShowsUserAndPointsAndSavesEdits() {
        val u = loginAs("Kiran Das", "9123450001")
        val home = home()
        home.v<View>(R.id.home_iv_profile).performClick()
        val profile = Robolectric.buildActivity(ProfileActivity::class.java, started(home)).setup().get()
        assertEquals("Kiran Das", profile.v<TextView>(R.id.profile_tv_user_name).text.toString())
        // The points are fetched asynchronously. A new user shows "0 Delite Points".
        waitUntil { profile.v<TextView>(R.id.profile_tv_delite_points).text.toString() == "0 Delite Points" }

        profile.v<View>(R.id.profile_iv_edit).performClick()
        // Idling the main looper lets the edit popup show, so latestPopupWindow is that popup.
        shadowOf(Looper.getMainLooper()).idle()
        val popup = shadowOf(app).latestPopupWindow.contentView
        popup.findViewById<EditText>(R.id.et_name).setText("")
        popup.findViewById<EditText>(R.id.et_email).setText("")
        popup.findViewById<Button>(R.id.btn_submit).performClick()
        // With both fields blank the popup shows this toast and saves nothing.
        assertEquals("please fill the details", ShadowToast.getTextOfLatestToast())

        popup.findViewById<EditText>(R.id.et_name).setText("Kiran D")
        popup.findViewById<EditText>(R.id.et_email).setText("kiran@mail.example")
        popup.findViewById<Button>(R.id.btn_submit).performClick()
        // The save is asynchronous. Once the preferences hold the new name, the StartArea user u
        // holds it too, and the profile shows the new email.
        waitUntil { prefs.getString(PreferenceHelper.KEY_NAME, "") == "Kiran D" }
        assertEquals("Kiran D", u.name)
        assertEquals("kiran@mail.example", profile.v<TextView>(R.id.profile_tv_user_email).text.toString())
    }

    @Test fun logoutClearsTheUser() {
        loginAs("Lata Sen", "9123450002")
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        profile.v<View>(R.id.profile_tv_logout).performClick()
        assertEquals(NewLoginActivity::class.java.name, started(profile).component!!.className)
        // Logging out starts the login screen and clears the phone from the preferences, which now
        // read as null.
        assertNull(prefs.getString(PreferenceHelper.KEY_PHONE_NUMBER, null))
    }

    @Test fun referralCodeIsTheUsers() {
        val u = loginAs("Nisha Pal", "9123450003")
        val refer = Robolectric.buildActivity(ReferAndEarnActivity::class.java).setup().get()
        val code = refer.v<TextView>(R.id.refer_tv_code)
        waitUntil { code.text.isNotEmpty() }
        // The shown code is the referral link's prefix followed by the user's referralCode. That
        // code starts with the first four letters of the user's first name in capitals.
        assertEquals("http://referral.example/r/" + u.referralCode, code.text.toString())
        assertTrue(u.referralCode!!.startsWith("NISH"))
        refer.v<View>(R.id.refer_ll_more).performClick()
        val share = started(refer)
        // "More" starts a chooser. The Intent it wraps under EXTRA_INTENT carries share text that
        // ends with the same referral link.
        assertTrue(share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(code.text.toString()))
    }

    @Test fun rewardsListTheCoupons() {
        val u = loginAs("Om Prakash", "9123450004")
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        profile.v<View>(R.id.profile_tv_rewards).performClick()
        val rewards = Robolectric.buildActivity(RewardsActivity::class.java, started(profile)).setup().get()
        val grid = rewards.v<GridView>(R.id.gvCoupons)
        waitUntil { grid.adapter != null }
        // The user has three coupons. Tapping the first one opens a popup with its title, company
        // and a code made per user as "FUEL50-" plus the user's id.
        assertEquals(3, grid.adapter.count)
        grid.performItemClick(null, 0, 0L)
        shadowOf(Looper.getMainLooper()).idle()
        val popup = shadowOf(app).latestPopupWindow.contentView
        assertEquals("Rs. 50 off on fuel above Rs. 1000", popup.findViewById<TextView>(R.id.pop_reward_title).text.toString())
        assertEquals("FUEL50-${u.id}", popup.findViewById<TextView>(R.id.pop_reward_code).text.toString())
        assertEquals("HPCL", popup.findViewById<TextView>(R.id.pop_reward_company).text.toString())
    }

    @Test fun transactionHistoryShowsEachChannel() {
        // This uses a user already held by StartArea instead of loginAs, because the transactions
        // read back belong to that user.
        val asha = StartArea.user("9876543210")!!
        prefs.edit().putString(PreferenceHelper.KEY_USER_ID, asha.id.toString()).putString(PreferenceHelper.KEY_PHONE_NUMBER, asha.phone).commit()
        val txn = Robolectric.buildActivity(TransactionActivity::class.java).setup().get()
        val pager = txn.v<ViewPager>(R.id.transaction_vp)
        waitUntil { pager.adapter != null }
        // There are two tabs. The PAYTM list holds one FASTag recharge entry, and the UPI list
        // holds one entry.
        assertEquals(2, txn.v<TabLayout>(R.id.transaction_tl_companies).tabCount)
        assertEquals(1, txn.getResponse().PAYTM.size)
        assertEquals("FASTag recharge", txn.getResponse().PAYTM[0].mercname)
        assertEquals(1, txn.getResponse().UPI.size)
    }

    @Test fun aboutOpensThePolicies() {
        val about = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        about.v<Button>(R.id.btnPrivacyPOlicy).performClick()
        // The privacy button starts a VIEW of the policy page's address.
        assertEquals("https://roadservice.example/privacy-policy", started(about).dataString)
    }

    @Test fun sosDialsPoliceAndHelpOpensTheChat() {
        val home = home()
        // The police button is in the SOS fragment, which is waited for separately from the home
        // fragment.
        waitUntil { home.sosFragment.view != null }
        home.sosFragment.requireView().findViewById<View>(R.id.sos_tv_police).performClick()
        val dial = started(home)
        // ACTION_DIAL only opens the dialler with 100 filled in. Placing the call is left to the
        // user.
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:100", dial.dataString)
        home.v<View>(R.id.home_iv_help).performClick()
        assertEquals(AppConstants.ZOKO_CUSTOMER_SUPPORT, started(home).dataString)
    }

    @Test fun gpsTrackingOpensTheUsersPage() {
        val u = loginAs("Pooja Nair", "9123450005")
        val home = home()
        home.v<LinearLayout>(R.id.home_rl_gps).performClick()
        // The GPS tile opens a popup, and its Track button starts the user's tracking page, whose
        // address ends with the user's id.
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(app).latestPopupWindow.contentView.findViewById<Button>(R.id.btn_track).performClick()
        val page = started(home).dataString!!
        assertTrue(page, page.startsWith("https://gps.norbevel.example/sso?") && page.endsWith("user=${u.id}"))
    }

    @Test fun gpsPurchaseIsPaidOnlyAtTheGateway() {
        val u = loginAs("Meera Iyer", "9123450008")
        val home = home()
        home.v<LinearLayout>(R.id.home_rl_gps).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(app).latestPopupWindow.contentView.findViewById<Button>(R.id.btn_buy_gps).performClick()
        val buy = Robolectric.buildActivity(PurchaseGpsActivity::class.java, started(home)).setup().get()
        waitUntil { buy.v<Spinner>(R.id.purchase_gps_spinner_vehicle_type).adapter != null }
        buy.v<EditText>(R.id.purchase_gps_et_customer_name).setText(u.name)
        buy.v<EditText>(R.id.purchase_gps_et_phone).setText(u.phone)
        // "meera@mail" has no domain part. Submit rejects it with the toast and an error on the
        // email field.
        buy.v<EditText>(R.id.purchase_gps_et_email).setText("meera@mail")
        buy.v<EditText>(R.id.purchase_gps_et_address).setText("12 MG Road, Pune")
        buy.v<EditText>(R.id.purchase_gps_et_pincode).setText("411001")
        buy.v<Spinner>(R.id.purchase_gps_spinner_state).setSelection(1)
        buy.v<EditText>(R.id.purchase_gps_et_quantity).setText("2")
        val submit = buy.v<Button>(R.id.purchase_gps_btn_submit)
        submit.performClick()
        assertEquals("Fill all the fields", ShadowToast.getTextOfLatestToast())
        assertNotNull(buy.v<EditText>(R.id.purchase_gps_et_email).error)
        buy.v<EditText>(R.id.purchase_gps_et_email).setText("meera@mail.example")

        // the user leaves the Cashfree checkout: unpaid
        val stale = CFPaymentGatewayService.pendingOrderId()
        submit.performClick()
        waitUntil { CFPaymentGatewayService.pendingOrderId().let { it != null && it != stale } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(CFPaymentGatewayService.CHECKOUT_TIMEOUT_MS))
        assertEquals(OrderFailedActivity::class.java.name, started(buy).component!!.className)

        // the user pays
        submit.performClick()
        waitUntil { CFPaymentGatewayService.pendingOrderId() != null }
        val paid = CFPaymentGatewayService.pendingOrderId()
        assertTrue(CFPaymentGatewayService.completePendingCheckout())
        val done = started(buy)
        assertEquals(GpsPayCompleteActivity::class.java.name, done.component!!.className)
        assertEquals("SUCCESS", done.getStringExtra("STATUS"))
        assertEquals(paid, done.getStringExtra("ORDER_ID"))
        // Both orders stay on record in order: the expired one as PENDING with 0 received, and the
        // paid one as SUCCESS with 8000 received for the quantity of 2.
        assertEquals(listOf("PENDING" to "0", "SUCCESS" to "8000"), StartArea.gpsOrdersOf(u.phone).map { it["cf_status"] to it["total_amount_received"] })
        val result = Robolectric.buildActivity(GpsPayCompleteActivity::class.java, done).setup().get()
        // Close on the result starts home and finishes the result screen.
        result.v<Button>(R.id.gpspay_complete_btn_close).performClick()   // home opens in place of the result
        assertEquals(LandingActivity::class.java.name, started(result).component!!.className)
        assertTrue(result.isFinishing)

        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        profile.v<View>(R.id.profile_tv_gps_orders).performClick()
        val orders = Robolectric.buildActivity(GpsOrdersActivity::class.java, started(profile)).setup().get()
        // The orders list is reached from the profile and shows both orders, the unpaid one
        // included.
        waitUntil { orders.v<RecyclerView>(R.id.gps_orders_rv_list).adapter?.itemCount == 2 }
    }

    @Test fun webHandOffsOpenTheUsersPages() {
        val home = home()
        home.v<LinearLayout>(R.id.home_rl_ev_points).performClick()
        // With no user logged in, the EV tile only shows a login toast. The same tile works after
        // loginAs.
        waitUntil { ShadowToast.showedToast("Please login to continue") }
        val u = loginAs("Vikram Rao", "9123450010")
        home.v<LinearLayout>(R.id.home_rl_ev_points).performClick()
        val ev = started(home).dataString!!
        assertTrue(ev, ev.startsWith("https://ev.norbevel.example/sso?") && ev.endsWith("user=${u.id}"))
        home.v<LinearLayout>(R.id.home_rl_automovill).performClick()
        val car = started(home).dataString!!
        // What follows the fixed address is a single-sign-on token, and StartArea.ssoUser maps it
        // back to the user's id.
        assertEquals(u.id, StartArea.ssoUser(car.removePrefix(AppConstants.AUTOMOVILL_URL)))
        home.v<LinearLayout>(R.id.home_rl_raksha_qr).performClick()
        val uid = started(home).dataString!!.substringAfter("uid=")
        // The QR page's uid parameter is Base64 of a JSON object holding the user's id, name and
        // phone, which is decoded here and compared exactly.
        assertEquals("""{"id":"${u.id}","name":"Vikram Rao","phone_number":"9123450010"}""", String(java.util.Base64.getDecoder().decode(uid)))
    }

    @Test fun insuranceNeedsTheVehicleThenOpensThePartner() {
        loginAs("Tara Menon", "9123450009")
        val home = home()
        home.v<LinearLayout>(R.id.home_rl_insurance).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(app).latestPopupWindow.contentView.findViewById<Button>(R.id.btn_buy_insurance).performClick()
        val buy = Robolectric.buildActivity(PurchaseInsuranceActivity::class.java, started(home)).setup().get()
        val tiles = buy.v<LinearLayout>(R.id.purchase_ins_ll_vehicle_type)
        waitUntil { tiles.childCount > 0 }
        // Tapping a vehicle tile while the number is empty only sets the error on its first part.
        tiles.getChildAt(0).findViewById<View>(R.id.iv_image).performClick()
        assertEquals("Please enter valid vehicle number", buy.v<EditText>(R.id.purchase_ins_et_veh_no_1).error.toString())
        for ((id, part) in listOf(R.id.purchase_ins_et_veh_no_1 to "MH", R.id.purchase_ins_et_veh_no_2 to "12",
                R.id.purchase_ins_et_veh_no_3 to "AB", R.id.purchase_ins_et_veh_no_4 to "1234")) buy.v<EditText>(id).setText(part)
        tiles.getChildAt(0).findViewById<View>(R.id.iv_image).performClick()
        // Once all four parts are filled, the tile starts the partner page, whose vehicle
        // parameter joins the parts with dashes as MH-12-AB-1234.
        val page = started(buy).dataString!!
        assertTrue(page, page.startsWith("https://insurance.norbevel.example/partner/") && page.endsWith("vehicle=MH-12-AB-1234"))
    }

    @Test fun profileLinksToRatingAndSocialPages() {
        loginAs("Uma Shah", "9123450011")
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        profile.v<View>(R.id.profile_tv_rate).performClick()
        assertEquals("https://play.google.com/store/apps/details?id=com.norbevel.norbevel&hl=en_IN", started(profile).dataString)
        profile.v<View>(R.id.profile_tv_followus).performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView.performItemClick(null, 2, 2L)
        assertEquals("https://www.instagram.com/norbevel/", started(profile).dataString)
    }

    @Test fun rsaChecksTheFieldsThenOpensThePlan() {
        loginAs("Ravi Jain", "9123450006")
        val rsa = Robolectric.buildActivity(RsaActivity::class.java).setup().get()
        rsa.v<EditText>(R.id.rsa_et_name).setText("Ravi Jain")
        rsa.v<EditText>(R.id.rsa_et_email).setText("ravi@mail.example")
        // A five-digit mobile is rejected, and the check that follows confirms no signup was
        // stored for it.
        rsa.v<EditText>(R.id.rsa_et_mobile).setText("12345")
        rsa.v<EditText>(R.id.rsa_et_vrn).setText("MH12AB1234")
        rsa.v<Button>(R.id.rsa_btn_submit).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(StartArea.rsaSignupsOf("12345").isEmpty())
        rsa.v<EditText>(R.id.rsa_et_mobile).setText("9123450006")
        rsa.v<Button>(R.id.rsa_btn_submit).performClick()
        // With a ten-digit mobile, exactly one signup is stored. The plan page's address carries
        // the signup and ends with the vehicle number.
        val plan = started(rsa).dataString!!
        assertEquals(1, StartArea.rsaSignupsOf("9123450006").size)
        assertTrue(plan, plan.startsWith("https://rsa.norbevel.example/plan?signup=") && plan.endsWith("vrn=MH12AB1234"))
    }

    @Test fun rcInfoLooksUpTheVehicle() {
        val rc = Robolectric.buildActivity(RcInfoActivity::class.java).setup().get()
        val info = rc.v<LinearLayout>(R.id.ll_info_container)
        // "ABCDE" fails the vehicle number check and shows a toast. A full registration number
        // fills the info container instead.
        rc.v<EditText>(R.id.etVrn).setText("ABCDE")
        rc.v<Button>(R.id.btn_submit).performClick()
        waitUntil { ShadowToast.showedToast("Invalid Vehicle Number") }
        rc.v<EditText>(R.id.etVrn).setText("KA01MX2024")
        rc.v<Button>(R.id.btn_submit).performClick()
        waitUntil { info.childCount > 0 }
        assertEquals("Registration", (info.getChildAt(0) as TextView).text.toString())
        // The first row is the "Registration" heading, and the next row shows the number that was
        // entered.
        assertEquals("Registration number - KA01MX2024", (info.getChildAt(1) as TextView).text.toString())
    }

    @Test fun enquiriesNeedTheirFields() {
        val gps = Robolectric.buildActivity(GpsEnquiryActivity::class.java).setup().get()
        // Submitting the blank GPS form marks the name field with an error. Once filled, the
        // enquiry is stored and the screen finishes.
        gps.v<Button>(R.id.gps_btn_submit).performClick()
        assertNotNull(gps.v<EditText>(R.id.gps_et_name).error)
        gps.v<EditText>(R.id.gps_et_name).setText("Sunil")
        gps.v<EditText>(R.id.gps_et_email).setText("sunil@mail.example")
        gps.v<EditText>(R.id.gps_et_phone).setText("9123450007")
        gps.v<Button>(R.id.gps_btn_submit).performClick()
        waitUntil { gps.isFinishing }
        assertEquals(1, StartArea.gpsEnquiriesOf("9123450007").size)

        loginAs("Sunil Kumar", "9123450012")
        val home = home()
        home.v<LinearLayout>(R.id.home_rl_insurance).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(app).latestPopupWindow.contentView.findViewById<Button>(R.id.btn_insurance_enquiry).performClick()
        val ins = Robolectric.buildActivity(InsuranceEnquiryActivity::class.java, started(home)).setup().get()
        // Records with no customer phone already exist, so the count under "" is taken first. A
        // blank submit must leave that count unchanged.
        val blank = StartArea.insuranceEnquiriesOf("").size   // an agent's purchases carry no customer phone
        ins.v<Button>(R.id.insurance_btn_submit).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(blank, StartArea.insuranceEnquiriesOf("").size)
        waitUntil { ins.v<Spinner>(R.id.insurance_spinner_insurance_status).adapter != null }
        ins.v<EditText>(R.id.insurance_et_name).setText("Sunil Kumar")
        ins.v<EditText>(R.id.insurance_et_email).setText("sunil@mail.example")
        ins.v<EditText>(R.id.insurance_et_phone).setText("9123450012")
        // The number is typed in lower case and stored as "KA01MX2024" together with the vehicle
        // type "Car".
        ins.v<EditText>(R.id.insurance_et_veh_no).setText("ka01mx2024")
        ins.v<Button>(R.id.insurance_btn_submit).performClick()
        waitUntil { ins.isFinishing }
        assertEquals(listOf("KA01MX2024" to "Car"), StartArea.insuranceEnquiriesOf("9123450012").map { it["vehicle_no"] to it["vehicle_type_name"] })
    }

    @Test fun choosingACityShowsItOnHome() {
        val home = home()
        // The flag is set directly so tapping the city starts the chooser for a result, with
        // request code CHOOSE_LOCATION_CODE.
        home.IS_LOCATION_ENABLED = true
        home.v<TextView>(R.id.home_tv_city).performClick()
        val request = shadowOf(home).nextStartedActivityForResult
        assertEquals(LandingActivity.CHOOSE_LOCATION_CODE, request.requestCode)
        val choose = Robolectric.buildActivity(ChooseLocationActivity::class.java, request.intent).setup().get()
        choose.v<EditText>(R.id.choose_loc_et_search).setText("Pun")
        val list = choose.v<RecyclerView>(R.id.choose_loc_rv_places)
        // Typing "Pun" narrows the places to exactly one row, which is then tapped.
        waitUntil { list.adapter != null && list.adapter!!.itemCount == 1 }
        clickRow(list, 0)
        assertTrue(choose.isFinishing)
        // The chooser's result is handed back to home, which shows the city and saves it under
        // KEY_USER_LOCATION.
        shadowOf(home).receiveResult(request.intent, shadowOf(choose).resultCode, shadowOf(choose).resultIntent)
        assertEquals("Pune", home.v<TextView>(R.id.home_tv_city).text.toString())
        assertEquals("Pune", prefs.getString(PreferenceHelper.KEY_USER_LOCATION, ""))
    }

    @Test fun eventsOpenTheirDetails() {
        val home = home()
        val events = home.v<RecyclerView>(R.id.home_rv_events)
        // Once the events have loaded, their section is visible, and the first event opens its
        // details screen.
        waitUntil { events.adapter != null }
        assertEquals(View.VISIBLE, home.v<View>(R.id.home_ll_events).visibility)
        clickRow(events, 0)
        val detail = Robolectric.buildActivity(EventDetailActivity::class.java, started(home)).setup().get()
        assertTrue(detail.v<TextView>(R.id.event_detail_tv_name).text.contains("sahyadri", ignoreCase = true))
        detail.v<Button>(R.id.event_detail_btn_join).performClick()
        assertEquals("https://events.norbevel.example/e/1", started(detail).dataString)
    }

    @Test fun bannersAreShownAndTheirViewsAndClicksCounted() {
        // The view count is taken before home loads, so the wait detects the increment that
        // showing banner B101 adds.
        val before = StartArea.bannerViews("B101")
        val home = home()
        val slider = home.v<ViewPager>(R.id.home_vp_slider)
        waitUntil { slider.adapter != null && StartArea.bannerViews("B101") > before }
        assertEquals(2, slider.adapter!!.count)
        val clicks = StartArea.bannerClicks("B101")
        // Tapping the first slide opens the offer with the banner id and a ctx parameter, and adds
        // exactly one click for B101.
        slider.getChildAt(0).performClick()
        assertTrue(started(home).dataString!!.startsWith("https://offers.norbevel.example/dhaba?id=B101&ctx="))
        waitUntil { StartArea.bannerClicks("B101") == clicks + 1 }
        val ads = home.v<ViewPager>(R.id.home_vp_ads)
        waitUntil { ads.adapter?.count == 2 }
        // The second ad opens its partner page exactly as linked, with no user details added.
        ads.getChildAt(1).performClick()
        // a partner's page opens as linked, without the user's details
        assertEquals("https://testdrive.partner.example/suv?id=AD2", started(home).dataString)
    }

    @Test fun newerAppVersionPromptsAnUpdate() {
        // The latest version is raised so home shows the update dialog. The finally block sets it
        // back to 7085 even when an assertion fails, so later tests do not see the raised value.
        StartArea.latestVersionCode = 7090
        try {
            home()
            waitUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
            val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
            assertEquals("New Update Available", shadowOf(dialog).title.toString())
        } finally {
            StartArea.latestVersionCode = 7085
        }
    }
}
