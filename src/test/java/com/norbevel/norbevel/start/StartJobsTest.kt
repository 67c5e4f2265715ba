/*
 * Drives the app's start screens end to end under Robolectric. Backend answers the requests each
 * screen makes, and StartArea exposes its users and issued OTPs for the asserts. Each test builds
 * an activity and acts on its views. It then takes the intent that activity started and builds the
 * next screen from it with open, so the path is followed screen by screen rather than entered
 * midway. The shared user preferences carry state between screens, and between a first and a
 * second splash start. The helpers depend on order: requestOtp comes before open, and open before
 * enterOtp, because each needs the screen the one before it produced.
 */
package com.norbevel.norbevel.start

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import androidx.viewpager.widget.ViewPager
import com.google.firebase.analytics.FirebaseAnalytics
import com.norbevel.backend.Backend
import com.norbevel.backend.StartArea
import com.norbevel.norbevel.R
import com.norbevel.norbevel.activity.LandingActivity
import com.norbevel.norbevel.activity.NewLoginActivity
import com.norbevel.norbevel.activity.OnBoardActivity
import com.norbevel.norbevel.activity.SignupActivity
import com.norbevel.norbevel.activity.SplashActivity
import com.norbevel.norbevel.activity.VerifyPhoneActivity
import com.norbevel.norbevel.util.PreferenceHelper
import com.norbevel.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The start path: splash, onboarding, OTP login, sign-up, guest, home with its tabs. */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {

    /**
     * A getter, not a stored field, so every read fetches the preferences again and sees whatever
     * the screens under test have written since.
     */
    private val prefs get() = PreferenceHelper.getUserSP(RuntimeEnvironment.getApplication())

    /**
     * Runs before each test. Robolectric gives each test a fresh application, so preferences start
     * empty and the backend is started again for every test.
     */
    @Before fun setUp() {
        Backend.start()
        // the device's id (a real device always has one)
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "5a1d0e2f3c4b6a7d")
    }

    /** The next screen an activity starts, waiting for the backend's answer. */
    private fun started(from: Activity, advanceMs: Long = 0): Intent {
        // When advanceMs is positive, the main looper's clock is moved forward first, so work the
        // activity posted with a delay of up to that long runs before the search. The splash tests
        // pass 2100.
        if (advanceMs > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(advanceMs))
        var next: Intent? = null
        // Robolectric's nextStartedActivity removes the intent it returns, so the block keeps the
        // one it found in next instead of asking twice. The block's result is the condition
        // waitUntil waits on.
        waitUntil { next = shadowOf(from).nextStartedActivity; next != null }
        // The non-null assertion relies on waitUntil returning only once the block has found an
        // intent.
        return next!!
    }

    /**
     * Checks that the intent targets cls before building it, so a test that lands on the wrong
     * screen fails here with both class names rather than later on a missing view. component!!
     * fails for an intent with no explicit component.
     */
    private fun <T : Activity> open(intent: Intent, cls: Class<T>): T {
        assertEquals(cls.name, intent.component!!.className)
        // setup() takes the activity through create, start and resume, so its views exist and its
        // first requests have been made when it is returned.
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /**
     * Returns whatever the login screen starts after the number is submitted. The tests show a
     * VerifyPhoneActivity intent for a known number and a SignupActivity intent for an unknown
     * one.
     */
    private fun requestOtp(phone: String): Intent {
        val login = Robolectric.buildActivity(NewLoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.login_et_phone).setText(phone)
        login.findViewById<Button>(R.id.login_btn_submit).performClick()
        return started(login)
    }

    /**
     * Needs a VerifyPhoneActivity already built with open. After it returns, the verify call has
     * had time to start, and started(verify) then waits for its answer.
     */
    private fun enterOtp(verify: VerifyPhoneActivity, otp: String) {
        verify.findViewById<EditText>(R.id.otp_et_otp).setText(otp)
        verify.findViewById<Button>(R.id.otp_btn_submit).performClick()
        // verification starts 4.5 s after the tap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4600))
    }

    /**
     * A first splash start leads to onboarding and the last slide leads to login. The stored
     * fresh-install flag then sends a second splash start straight to login.
     */
    @Test fun freshInstallShowsTheSixSlidesThenLogin() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val onboard = open(started(splash, 2100), OnBoardActivity::class.java)
        // The token is already stored by the time onboarding opens, so the splash path is what
        // writes it.
        assertTrue(prefs.getString(PreferenceHelper.KEY_FCM_TOKEN, "")!!.isNotEmpty())

        val pager = onboard.findViewById<ViewPager>(R.id.vp_onboard_parallax)
        val next = onboard.findViewById<TextView>(R.id.tv_onboard_signup)
        assertEquals(6, pager.adapter!!.count)
        // Five taps move the pager from slide 0 to slide 5, the last of the six. A sixth tap on
        // the same view, now labelled ENTER, opens login instead of paging.
        repeat(5) { next.performClick() }
        assertEquals(5, pager.currentItem)
        assertEquals("ENTER", next.text.toString())
        next.performClick()
        assertEquals(NewLoginActivity::class.java.name, shadowOf(onboard).nextStartedActivity.component!!.className)
        // The read defaults to true, so false here means the flag was written as false, not merely
        // absent.
        assertFalse(prefs.getBoolean(PreferenceHelper.KEY_FRESH_INSTALL, true))

        // the next start skips onboarding
        val again = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(NewLoginActivity::class.java.name, started(again, 2100).component!!.className)
    }

    @Test fun logInWithPhoneAndOtp() {
        val phone = "9876543210"
        val toVerify = requestOtp(phone)
        // The TYPE extra tells the verify screen which flow it is in: Login here, Register after
        // sign-up.
        assertEquals("Login", toVerify.getStringExtra("TYPE"))
        val verify = open(toVerify, VerifyPhoneActivity::class.java)
        // lastOtp gives the code the backend issued for this phone. The non-null assertion fails
        // the test if requestOtp issued none.
        enterOtp(verify, StartArea.lastOtp(phone)!!)

        assertEquals(LandingActivity::class.java.name, started(verify).component!!.className)
        val user = StartArea.user(phone)!!
        // After verification the preferences mirror the backend's user record, and the device's
        // token is stored on that user.
        assertEquals(phone, prefs.getString(PreferenceHelper.KEY_PHONE_NUMBER, ""))
        assertEquals(user.id.toString(), prefs.getString(PreferenceHelper.KEY_USER_ID, ""))
        assertEquals(user.name, prefs.getString(PreferenceHelper.KEY_NAME, ""))
        assertEquals(prefs.getString(PreferenceHelper.KEY_FCM_TOKEN, ""), user.fcmToken)

        // a logged-in start goes straight home
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(LandingActivity::class.java.name, started(splash, 2100).component!!.className)
    }

    /**
     * A wrong code shows a toast and starts nothing; an empty code never reaches the backend.
     */
    @Test fun wrongOtpIsRefused() {
        val phone = "9876543210"
        val verify = open(requestOtp(phone), VerifyPhoneActivity::class.java)
        // Picks a code sure to differ from the issued one: if 111111 was issued the test sends
        // 222222, otherwise it sends 111111.
        val wrong = if (StartArea.lastOtp(phone) == "111111") "222222" else "111111"
        enterOtp(verify, wrong)
        waitUntil { ShadowToast.showedToast("Invalid OTP") }
        assertNull(shadowOf(verify).nextStartedActivity)
        // The user id stays empty, so a refused code stores no login.
        assertEquals("", prefs.getString(PreferenceHelper.KEY_USER_ID, ""))

        // an empty OTP is caught on the screen
        verify.findViewById<EditText>(R.id.otp_et_otp).setText("")
        verify.findViewById<Button>(R.id.otp_btn_submit).performClick()
        // The progress overlay staying GONE shows that the empty code was refused on the screen
        // before any request was made.
        assertEquals(View.GONE, verify.findViewById<View>(R.id.otp_fl_progressbar).visibility)
    }

    /**
     * An unregistered number skips the OTP step. Login starts sign-up with the number passed
     * along, and no code is issued for it.
     */
    @Test fun unknownPhoneIsSentToSignUp() {
        val intent = requestOtp("9000000001")
        assertEquals(SignupActivity::class.java.name, intent.component!!.className)
        assertEquals("9000000001", intent.getStringExtra("PHONE_NUMBER"))
        assertNull(StartArea.lastOtp("9000000001"))
    }

    @Test fun signUpStoresTheUserAfterTheOtp() {
        val phone = "9123400001"
        // The PHONE_NUMBER extra prefills the sign-up phone field, which is how the login screen
        // hands over an unknown number.
        val signup = Robolectric.buildActivity(SignupActivity::class.java, Intent().putExtra("PHONE_NUMBER", phone)).setup().get()
        assertEquals(phone, signup.findViewById<EditText>(R.id.signup_et_phone).text.toString())
        signup.findViewById<EditText>(R.id.signup_et_name).setText("Meera Iyer")
        signup.findViewById<EditText>(R.id.signup_et_email).setText("meera@mail.example")
        signup.findViewById<Button>(R.id.signup_btn_submit).performClick()
        val toVerify = started(signup)
        assertEquals("Register", toVerify.getStringExtra("TYPE"))
        // Sign-up creates the user before any code is entered, marked unverified (0). A correct
        // code then flips it to 1.
        assertEquals(0, StartArea.user(phone)!!.verified)

        val verify = open(toVerify, VerifyPhoneActivity::class.java)
        enterOtp(verify, StartArea.lastOtp(phone)!!)
        assertEquals(LandingActivity::class.java.name, started(verify).component!!.className)
        assertEquals(1, StartArea.user(phone)!!.verified)
        assertEquals("Meera Iyer", prefs.getString(PreferenceHelper.KEY_NAME, ""))
        assertEquals("meera@mail.example", prefs.getString(PreferenceHelper.KEY_EMAIL, ""))
    }

    /**
     * A five-digit phone is refused, and so is a ten-digit one with an empty name, each with the
     * same toast.
     */
    @Test fun signUpChecksPhoneAndName() {
        val signup = Robolectric.buildActivity(SignupActivity::class.java).setup().get()
        signup.findViewById<EditText>(R.id.signup_et_phone).setText("98765")
        signup.findViewById<EditText>(R.id.signup_et_name).setText("Ravi")
        signup.findViewById<Button>(R.id.signup_btn_submit).performClick()
        assertEquals("Please enter valid details", ShadowToast.getTextOfLatestToast())
        signup.findViewById<EditText>(R.id.signup_et_phone).setText("9123400002")
        signup.findViewById<EditText>(R.id.signup_et_name).setText("")
        signup.findViewById<Button>(R.id.signup_btn_submit).performClick()
        assertEquals("Please enter valid details", ShadowToast.getTextOfLatestToast())
        // Runs any posted work before asserting, so a delayed start or request would show up here.
        // None does, and no user is created.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(signup).nextStartedActivity)
        assertNull(StartArea.user("9123400002"))
    }

    /**
     * Skipping login leaves no user id, finishes the login screen and records a skip_login
     * analytics event.
     */
    @Test fun guestSkipsLogin() {
        val login = Robolectric.buildActivity(NewLoginActivity::class.java).setup().get()
        login.findViewById<Button>(R.id.login_btn_skip).performClick()
        assertEquals(LandingActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        assertTrue(login.isFinishing)
        assertTrue(FirebaseAnalytics.events.any { it.name == "skip_login" })
        assertEquals("", prefs.getString(PreferenceHelper.KEY_USER_ID, ""))
    }

    /**
     * With no name stored, the home greeting addresses Rider. The bottom menu has four items, and
     * choosing SOS moves the pager to index 3.
     */
    @Test fun homeHasItsFourTabs() {
        val landing = Robolectric.buildActivity(LandingActivity::class.java).setup().get()
        waitUntil { landing.homeFragment.view != null }
        assertEquals("Hello, Rider!", landing.findViewById<TextView>(R.id.home_tv_welcome).text.toString())
        val nav = landing.binding.navigation.menu
        assertEquals(listOf("Home", "Travel", "Offers", "SOS"), (0 until nav.size()).map { nav.getItem(it).title.toString() })

        landing.binding.navigation.selectedItemId = R.id.landing_nav_sos
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, landing.binding.vpLanding.currentItem)
        // The other three tab fragments must also have created their views by then.
        waitUntil { landing.sosFragment.view != null && landing.travelFragment.view != null && landing.offerFragment.view != null }
    }

    /**
     * After recreate() the rebuilt activity must reach the same loaded state, with the events
     * section visible again.
     */
    @Test fun homeLoadsAgainAfterARotation() {
        val controller = Robolectric.buildActivity(LandingActivity::class.java).setup()
        waitUntil { controller.get().findViewById<View>(R.id.home_ll_events)?.visibility == View.VISIBLE }
        controller.recreate()
        waitUntil { controller.get().findViewById<View>(R.id.home_ll_events)?.visibility == View.VISIBLE }
    }
}
