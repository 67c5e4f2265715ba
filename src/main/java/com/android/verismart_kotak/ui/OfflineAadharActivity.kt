/*
 * Two calls through ApiClient share one onResponse, told apart by the CAPTCHA and ENTER_AADHAAR
 * indices. onCreate loads the captcha image and its uuid, and submit posts that uuid with the
 * typed Aadhaar number and captcha code. Only a success status opens the OTP screen. That screen
 * gets the number and uuid plus every document extra this screen received, renamed from
 * AppConstants keys to AppConstants2 keys. One progressDialog field serves both calls, and each
 * reply or error dismisses it.
 */
package com.android.verismart_kotak.ui

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.android.verismart_kotak.R
import com.android.volley.VolleyError
import com.syrazo.ApiClient
import com.syrazo.ApiConstants
import com.syrazo.ApiObserver
import com.syrazo.AppConstants
import com.syrazo.AppConstants2
import com.syrazo.AppUtils2
import com.syrazo.LoadingDialog
import com.syrazo.UrlConstants
import org.json.JSONObject

/**
 * Offline Aadhaar (OKYC): the customer's Aadhaar number and the captcha the OKYC service shows;
 * the service then sends the OTP, which AadharOtpVerificationActivity takes. The documents
 * gathered so far are handed on with it.
 */
class OfflineAadharActivity : AppCompatActivity(), ApiObserver {
    private var progressDialog: LoadingDialog? = null
    /**
     * Empty until the captcha reply arrives, and submit sends it as it stands.
     */
    private var captchaUuid = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_offline_aadhar)
        findViewById<Button>(R.id.submitBTN).setOnClickListener { submit() }
        progressDialog = LoadingDialog.show(this, getString(R.string.please_wait), "Loading captcha...")
        ApiClient.getOrCreate(this).getStringWithToken(CAPTCHA, UrlConstants.getCaptchaUrl(), this, "")
    }

    private fun submit() {
        val aadhaar = findViewById<EditText>(R.id.aadharET).text.toString().trim()
        val captcha = findViewById<EditText>(R.id.captchaET).text.toString().trim()
        // trim removes only outer spaces, so 1234 5678 9012 is 14 characters long and is rejected;
        // exactly 12 digits pass.
        if (aadhaar.length != 12 || !aadhaar.all { it.isDigit() }) {
            AppUtils2.showToast(this, "Please enter a valid 12-digit Aadhaar number")
            return
        }
        if (captcha.isEmpty()) {
            AppUtils2.showToast(this, "Please enter the captcha")
            return
        }
        val body = JSONObject()
        body.put("uuid", captchaUuid)
        body.put("aadhaarNumber", aadhaar)
        body.put("captchaCode", captcha)
        progressDialog = LoadingDialog.show(this, getString(R.string.please_wait), "Sending OTP...")
        ApiClient.getOrCreate(this).postJson(ENTER_AADHAAR, this, UrlConstants.getEnterAadhaarUrl(), body)
    }

    /**
     * Missing extras are passed on as empty strings, so every key the OTP screen reads is present.
     */
    private fun openOtpScreen(aadhaar: String) {
        val intent = Intent(this, AadharOtpVerificationActivity::class.java)
        intent.putExtra(AppConstants2.keyFromCaptcha(), true)
        intent.putExtra(AppConstants2.keyCaptchaUuid(), captchaUuid)
        intent.putExtra(AppConstants2.keyCrn(), this.intent.getStringExtra(AppConstants.CRN) ?: "")
        intent.putExtra(AppConstants2.FilePath.keyPanFilePath(), this.intent.getStringExtra(AppConstants.FilePaths.PAN_FILE_PATH) ?: "")
        intent.putExtra(AppConstants2.Responses.keyPanResponse(), this.intent.getStringExtra(AppConstants.Responses.PAN_RESPONSE) ?: "")
        intent.putExtra(AppConstants2.keyPanData(), this.intent.getStringExtra(AppConstants.PAN_DATA) ?: "")
        intent.putExtra(AppConstants2.keyOvdType(), AppConstants2.OvdTypes.aadharOvdType())
        intent.putExtra(AppConstants2.keySessionToken(), this.intent.getStringExtra(AppConstants.SESSION_TOKEN) ?: "")
        intent.putExtra(AppConstants2.keyRefKey(), this.intent.getStringExtra(AppConstants.MC_REFKEY) ?: "")
        intent.putExtra(AppConstants2.keyAadharNumber(), aadhaar)
        intent.putExtra(AppConstants2.FilePath.keyAadharFrontPath(), this.intent.getStringExtra(AppConstants.FilePaths.AADHAR_FRONT_FILE_PATH) ?: "")
        intent.putExtra(AppConstants2.FilePath.keyAadharBackPath(), this.intent.getStringExtra(AppConstants.FilePaths.AADHAR_BACK_FILE_PATH) ?: "")
        intent.putExtra(AppConstants2.keyAadharFrontData(), this.intent.getStringExtra(AppConstants.AADHAR_FRONT_DATA) ?: "")
        intent.putExtra(AppConstants2.keyAadharBackData(), this.intent.getStringExtra(AppConstants.AADHAR_BACK_DATA) ?: "")
        intent.putExtra(AppConstants2.FilePath.keyMaskedAadharFront(), this.intent.getStringExtra(AppConstants.FilePaths.MASKED_AADHAR_FRONT) ?: "")
        intent.putExtra(AppConstants2.FilePath.keyMaskedAadharBack(), this.intent.getStringExtra(AppConstants.FilePaths.MASKED_AADHAR_BACK) ?: "")
        startActivity(intent)
        // finish() drops this screen, so Back from the OTP screen skips it; a new captcha loads
        // only when this screen is opened again.
        finish()
    }

    override fun onResponse(success: Boolean, apiIndex: Int, response: String?) {
        LoadingDialog.dismiss(progressDialog)
        // A null reply parses as an empty object. The captcha call then stores an empty uuid, and
        // the Aadhaar call falls to the failure toast with its default message.
        val json = JSONObject(response ?: "{}")
        if (apiIndex == CAPTCHA) {
            captchaUuid = json.optString("uuid")
            // The captcha arrives as Base64 image bytes, and if they do not decode to a bitmap the
            // old image stays.
            val image = Base64.decode(json.optString("captcha"), Base64.DEFAULT)
            BitmapFactory.decodeByteArray(image, 0, image.size)?.let { findViewById<ImageView>(R.id.captchaIV).setImageBitmap(it) }
        } else if (apiIndex == ENTER_AADHAAR) {
            // status is compared ignoring case, so SUCCESS also counts.
            if (json.optString("status").equals("success", true)) {
                // The number is read again from the field at reply time, not kept from submit.
                openOtpScreen(findViewById<EditText>(R.id.aadharET).text.toString().trim())
            } else {
                AppUtils2.showToast(this, json.optString("message", "Aadhaar verification failed"))
            }
        }
    }

    override fun onError(apiIndex: Int, error: VolleyError?) {
        LoadingDialog.dismiss(progressDialog)
        // A failed captcha load leaves captchaUuid empty and only shows a toast.
        AppUtils2.showErrorToast(this)
    }

    companion object {
        /**
         * Index values from ApiConstants that tell onResponse which call a reply belongs to.
         */
        private val CAPTCHA = ApiConstants.indices.aadhaarToken()
        private val ENTER_AADHAAR = ApiConstants.indices.aadhaarOtp()
    }
}
