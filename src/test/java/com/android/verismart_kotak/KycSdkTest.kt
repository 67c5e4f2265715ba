package com.android.verismart_kotak

import android.content.Intent
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.android.verismart_kotak.ui.AgentLoginActivity
import com.android.verismart_kotak.ui.CameraActivity
import com.android.verismart_kotak.ui.ConfirmDetailsActivity
import com.android.verismart_kotak.ui.MinToFullKycPanVerifyActivity
import com.android.verismart_kotak.ui.PanVerifiedActivity
import org.robolectric.RuntimeEnvironment
import com.android.verismart_kotak.ui.CustomerMobileActivity
import com.android.verismart_kotak.ui.InitVerismartSDK
import com.android.verismart_kotak.ui.OtpVerificationActivity
import com.android.verismart_kotak.ui.PendingConsentListActivity
import com.norbevel.backend.Backend
import com.norbevel.backend.KycArea
import com.norbevel.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class KycSdkTest {
    private val agentMobile = "9000000001"

    @Before fun setUp() {
        Backend.start()
        KycArea.latestSdkVersion = "1.0"
        KycArea.serviceDown = false
    }

    private fun <T : AppCompatActivity> start(intent: Intent, cls: Class<T>): T =
        Robolectric.buildActivity(cls, Intent(intent).setClass(RuntimeEnvironment.getApplication(), cls)).setup().get()

    private fun next(from: AppCompatActivity): Intent? {
        var i: Intent? = null
        waitUntil { i = shadowOf(from).nextStartedActivity; i != null }
        return i
    }

    /** The token a screen got from the authenticate service (it sends its next requests with it). */
    private fun field(a: Any, name: String): String =
        a.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(a) as String

    private fun text(a: AppCompatActivity, id: Int, value: String) = a.findViewById<EditText>(id).setText(value)
    /** Clicks after the screens' one-second double-tap guard has passed. */
    private fun click(a: AppCompatActivity, id: Int) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500))
        a.findViewById<Button>(id).performClick()
    }

    /** J1+J2: the SDK opens agent login; the agent's OTP (issued by the service) opens the customer screen. */
    private fun agentLogsInWithOtp(): CustomerMobileActivity {
        val init = Robolectric.buildActivity(InitVerismartSDK::class.java,
            Intent().putExtra("cpId", "514").putExtra("agentId", "KFKYC-HD0001")).setup().get()
        click(init, R.id.enterSdkButton)
        val toLogin = shadowOf(init).nextStartedActivity
        assertEquals(AgentLoginActivity::class.java.name, toLogin.component!!.className)
        val login = start(toLogin, AgentLoginActivity::class.java)
        text(login, R.id.mobileEditText, agentMobile)
        click(login, R.id.generateOtpButton)
        val toOtp = next(login)!!
        assertEquals(OtpVerificationActivity::class.java.name, toOtp.component!!.className)
        val otp = start(toOtp, OtpVerificationActivity::class.java)
        text(otp, R.id.otpET, KycArea.lastOtp("agent", agentMobile)!!)
        click(otp, R.id.submitBTN)
        val toCustomer = next(otp)!!
        assertEquals(CustomerMobileActivity::class.java.name, toCustomer.component!!.className)
        val customer = start(toCustomer, CustomerMobileActivity::class.java)
        waitUntil { field(customer, "authToken").isNotEmpty() }
        return customer
    }

    @Test fun agentLoginCustomerOtpPanCaptureAndCheck() {
        val customer = agentLogsInWithOtp()
        // J3: a customer without pending consent gets an OTP; the verified OTP opens PAN capture.
        val mobile = "9123456780"
        text(customer, R.id.mobileET, mobile)
        click(customer, R.id.submitBTN)
        val toOtp = next(customer)!!
        assertEquals(OtpVerificationActivity::class.java.name, toOtp.component!!.className)
        assertTrue(KycArea.pendingConsents.containsKey(mobile))
        val otp = start(toOtp, OtpVerificationActivity::class.java)
        text(otp, R.id.otpET, KycArea.lastOtp("customer", mobile)!!)
        click(otp, R.id.submitBTN)
        val toCamera = next(otp)!!
        assertEquals(CameraActivity::class.java.name, toCamera.component!!.className)
        assertTrue(!KycArea.pendingConsents.containsKey(mobile))
        // J5: the PAN photo is read by OCR, confirmed, checked (consent, PAN and date of birth) and verified.
        val camera = start(toCamera, CameraActivity::class.java)
        waitUntil { field(camera, "bearerToken").isNotEmpty() }
        click(camera, R.id.captureBTN)
        val toConfirm = next(camera)!!
        assertEquals(ConfirmDetailsActivity::class.java.name, toConfirm.component!!.className)
        val confirm = start(toConfirm, ConfirmDetailsActivity::class.java)
        assertEquals("ABCPP1234K", confirm.findViewById<EditText>(R.id.label2ET).text.toString())
        assertEquals("11-05-1990", confirm.findViewById<EditText>(R.id.birthDateET).text.toString())
        waitUntil { field(confirm, "authToken").isNotEmpty() }
        click(confirm, R.id.continueButton)
        val toVerified = next(confirm)!!
        assertEquals(PanVerifiedActivity::class.java.name, toVerified.component!!.className)
    }

    @Test fun pendingConsentBlocksOtpAndIsListed() {
        val customer = agentLogsInWithOtp()
        val mobile = "9812345671"
        KycArea.pendingConsents[mobile] = KycArea.PendingConsent(mobile, "KFKYC-HD0001", "01-01-2026 10:00:00")
        text(customer, R.id.mobileET, mobile)
        click(customer, R.id.submitBTN)
        waitUntil { ShadowToast.getTextOfLatestToast() == customer.getString(R.string.consent_not_provided) }
        assertNull(shadowOf(customer).nextStartedActivity)
        // J4: the list shows the pending customer.
        click(customer, R.id.pendingListBTN)
        val list = start(shadowOf(customer).nextStartedActivity, PendingConsentListActivity::class.java)
        val rv = list.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        waitUntil { (rv.adapter?.itemCount ?: 0) > 0 }
    }

    @Test fun invalidMobileAndShortOtpAreRejected() {
        val login = Robolectric.buildActivity(AgentLoginActivity::class.java,
            Intent().putExtra("cpId", "514").putExtra("agentId", "KFKYC-HD0001")).setup().get()
        text(login, R.id.mobileEditText, "90000")
        click(login, R.id.generateOtpButton)
        assertEquals("Please enter valid mobile number", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test fun wrongAgentOtpIsRefused() {
        val login = Robolectric.buildActivity(AgentLoginActivity::class.java,
            Intent().putExtra("cpId", "514").putExtra("agentId", "KFKYC-HD0001")).setup().get()
        text(login, R.id.mobileEditText, agentMobile)
        click(login, R.id.generateOtpButton)
        val otp = start(next(login)!!, OtpVerificationActivity::class.java)
        text(otp, R.id.otpET, "12")
        click(otp, R.id.submitBTN)
        assertEquals("Please enter valid OTP", ShadowToast.getTextOfLatestToast())
        val right = KycArea.lastOtp("agent", agentMobile)!!
        text(otp, R.id.otpET, if (right == "000000") "111111" else "000000")
        click(otp, R.id.submitBTN)
        waitUntil { ShadowToast.getTextOfLatestToast() == "Invalid OTP" }
        assertNull(shadowOf(otp).nextStartedActivity)
    }

    @Test fun updateReplyStopsLogin() {
        KycArea.latestSdkVersion = "9.0"
        val login = Robolectric.buildActivity(AgentLoginActivity::class.java,
            Intent().putExtra("cpId", "514").putExtra("agentId", "KFKYC-HD0001")).setup().get()
        text(login, R.id.mobileEditText, agentMobile)
        text(login, R.id.passwordEditText, "agent123")
        click(login, R.id.loginButton)
        waitUntil { org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null }
        assertNull(shadowOf(login).nextStartedActivity)
    }

    /** J10: a min-KYC customer's PAN goes through NCIF, dedupe and PAN verification to the PAN verified screen. */
    @Test fun minToFullKycPanVerify() {
        val data = """{"CUSTFIRSTNAME":"ASHA","CUSTMIDDLENAME":"","CUSTLASTNAME":"PATIL","CUSTPAN":"ABCPP1234K","CUSTDOB":"11-05-1990"}"""
        val a = Robolectric.buildActivity(MinToFullKycPanVerifyActivity::class.java,
            Intent().putExtra(com.syrazo.AppConstants.EXISTING_CUSTOMER_DATA, data)).setup().get()
        assertEquals("ASHA PATIL", a.findViewById<android.widget.TextView>(R.id.tvName).text.toString())
        click(a, R.id.submitBTN)
        val toVerified = next(a)!!
        assertEquals(PanVerifiedActivity::class.java.name, toVerified.component!!.className)
        assertEquals(true, toVerified.getBooleanExtra(com.syrazo.AppConstants.isExistingCustomerKey(), false))
    }
}
