/*
 * Runs the OTP step of a KYC flow. Each time the screen resumes it requests an access token, and
 * that token is kept in accessToken as shared state. When the user taps verify, a 6-digit OTP
 * check is posted with that token. A "000" reply leads to a KYC check request signed with a
 * SHA-256 hash. The KYC reply forwards all the data gathered at launch to FaceDetectionActivity
 * and closes this screen. Every API reply comes back through onResponse or onError and is told
 * apart by its api index.
 */
package com.android.verismart_kotak.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.android.verismart_kotak.R
import com.android.verismart_kotak.models.GetTokenToExxtractModel
import com.android.volley.VolleyError
import com.google.gson.GsonBuilder
import com.syrazo.ActivityAadharOtpVerificationBinding
import com.syrazo.ApiClient
import com.syrazo.ApiConstants
import com.syrazo.ApiObserver
import com.syrazo.AppConstants2
import com.syrazo.AppUtils2
import com.syrazo.LoadingDialog
import com.syrazo.UrlConstants
import java.security.MessageDigest
import java.util.UUID
import org.json.JSONObject

/**
 * Implementing ApiObserver lets ApiClient deliver every reply to onResponse or onError, tagged
 * with the index passed when the request was made.
 */
class AadharOtpVerificationActivity :
    AppCompatActivity(),
        ApiObserver {

    private lateinit var binding: ActivityAadharOtpVerificationBinding
    private var fromCaptcha: Boolean = false
    /**
     * Stays empty until the access-token reply arrives, and both later posts send it as the bearer
     * token, so a verify tap before then sends an empty token.
     */
    private var accessToken: String = ""
    /**
     * Kept so onResponse and onError can dismiss whichever dialog the latest request opened.
     */
    private var progressDialog: LoadingDialog? = null
    /**
     * Sent as "uuid" in both the OTP and KYC requests, and also part of the KYC hash input.
     */
    private var captchaUuid: String = ""
    private val apiKey = "YOUR_API_KEY"
    private val hashSalt = "YOUR_HASH_SALT"
    private val clientId = "YOUR_CLIENT_ID"


    /**
     * These values are only carried through and are passed on unchanged to FaceDetectionActivity.
     */
    private var sessionToken = ""
    private var aadharFrontPath = ""
    private var aadharBackPath = ""
    private var panFilePath = ""
    private var ovdType = ""
    private var panResponse = ""
    private var crn = ""

    private var aadharFrontData = ""
    private var aadharBackData = ""
    private var maskedAadharFront = ""
    private var maskedAadharBack = ""

    private var dlFilePath = ""
    private var selectedIndex = -1

    private var panData = ""

    private var dlExpiry = ""
    private var refKey = ""
    private var aadharNumber = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAadharOtpVerificationBinding.inflate(layoutInflater)
        setContentView(binding.root)


        fromCaptcha =
            intent.getBooleanExtra(
                AppConstants2.keyFromCaptcha(),
                false
            )

        // The !! makes onCreate throw a NullPointerException if the launching intent lacks this
        // extra, so callers must always supply each extra read this way.
        captchaUuid =
            intent.getStringExtra(
                AppConstants2.keyCaptchaUuid()
            )!!

        crn =
            intent.getStringExtra(
                AppConstants2.keyCrn()
            )!!

        panFilePath =
            intent.getStringExtra(
                AppConstants2.FilePath.keyPanFilePath()
            )!!

        panResponse =
            intent.getStringExtra(
                AppConstants2.Responses.keyPanResponse()
            )!!

        panData =
            intent.getStringExtra(
                AppConstants2.keyPanData()
            )!!

        ovdType =
            intent.getStringExtra(
                AppConstants2.keyOvdType()
            )!!

        sessionToken = intent.getStringExtra(
            AppConstants2.keySessionToken())!!

        AppUtils2.log(
            "ovdtype",
            ovdType + ""
        )
        // Only the Aadhar OVD type reads the Aadhar extras; for any other type these fields stay
        // "" and are forwarded as empty strings.
        if (ovdType ==
            AppConstants2.OvdTypes.aadharOvdType()) {

            refKey = intent.getStringExtra(
                AppConstants2.keyRefKey())!!

            aadharNumber = intent.getStringExtra(
                AppConstants2.keyAadharNumber())!!

            aadharFrontPath =
                intent.getStringExtra(
                    AppConstants2.FilePath.keyAadharFrontPath()
                )!!
            aadharBackPath =
                intent.getStringExtra(
                    AppConstants2.FilePath.keyAadharBackPath()
                )!!

            aadharFrontData = intent.getStringExtra(
                AppConstants2.keyAadharFrontData())!!
            aadharBackData = intent.getStringExtra(
                AppConstants2.keyAadharBackData())!!


            maskedAadharFront =
                intent.getStringExtra(
                    AppConstants2.FilePath.keyMaskedAadharFront()
                )!!

            maskedAadharBack =
                intent.getStringExtra(
                    AppConstants2.FilePath.keyMaskedAadharBack()
                )!!

        }
        else if (ovdType ==
            AppConstants2.OvdTypes.dlOvdType()) {
            dlExpiry = intent.getStringExtra(
                AppConstants2.keyDlExpiry())!!

            dlFilePath = intent.getStringExtra(
                AppConstants2.FilePath.keyDlFilePath())!!

        }

        AppUtils2.log(
            "aadharFrontData",
            aadharFrontData
        )


        binding.verifyButton.setOnClickListener { onVerifyClicked(
            it
        ) }
    }

    override fun onResume() {
        super.onResume()
        // Running in onResume fetches a fresh token on first start and again every time the screen
        // returns to the foreground.
        fetchAccessToken()
    }

    override fun onResponse(success: Boolean, apiIndex: Int, response: String) {
        // The dialog is dismissed before the index check, so it closes whichever API replied.
        progressDialog?.let { LoadingDialog.dismiss(it) }
        if (apiIndex == ApiConstants.verifyAadharIndex()) {
            // JSONObject throws on a non-JSON body, and getJSONObject throws if "response_status"
            // is absent.
            val result = JSONObject(response)
            // Only the code "000" moves on to the KYC check; any other code shows the server's
            // message and leaves the user on this screen to retry.
            if (result.getJSONObject("response_status").getString("code") == "000") {
                requestKycCheck()
            } else {
                AppUtils2.showToast(this, result.getJSONObject("response_status").getString("message"))
            }
        }
        else if (apiIndex == ApiConstants.kycCheckIndex()) {

            // panKycStatus, ovdKycStatus and tokenNo are read from the aadharFrontData JSON
            // received at launch, and each getString throws if its key is missing; the KYC reply
            // itself is forwarded as-is under keyResponse.
            val response1 = JSONObject(
                aadharFrontData)

            val panKycStatus = response1.getString("panKycStatus")
            val ovdKycStatus = response1.getString("ovdKycStatus")
            val tokenNo = response1.getString("tokenNo")

            val intent1 = Intent(this, FaceDetectionActivity::class.java)

            intent1.putExtra(
                AppConstants2.keyFromCaptcha(), fromCaptcha)

            intent1.putExtra(
                AppConstants2.keyResponse(), response)
            intent1.putExtra(
                AppConstants2.keyPanData(), panData)

            intent1.putExtra(
                AppConstants2.Responses.keyPanResponse(),
                panResponse
            )

            intent1.putExtra(
                AppConstants2.keyCrn(),
                crn
            )

            intent1.putExtra(
                AppConstants2.FilePath.keyPanFilePath(),
                panFilePath
            )

            intent1.putExtra(
                AppConstants2.FilePath.keyAadharFrontPath(),
                aadharFrontPath
            )

            intent1.putExtra(
                AppConstants2.FilePath.keyAadharBackPath(),
                aadharBackPath
            )


            intent1.putExtra(
                AppConstants2.FilePath.keyMaskedAadharFront(),
                maskedAadharFront
            )

            intent1.putExtra(
                AppConstants2.FilePath.keyMaskedAadharBack(),
                maskedAadharBack
            )

            intent1.putExtra(
                AppConstants2.keyAadharFrontData(),
                aadharFrontData
            )
            intent1.putExtra(
                AppConstants2.keyAadharBackData(),
                aadharBackData
            )

            intent1.putExtra(
                AppConstants2.keyPanKycStatus(),
                panKycStatus
            )

            intent1.putExtra(AppConstants2.keyOvdKycStatus(),
                ovdKycStatus
            )

            intent1.putExtra(AppConstants2.keyTokenNo(),
                tokenNo
            )

            // The OVD-type key carries the KYC source constant here, not the ovdType this screen
            // received.
            intent1.putExtra(
                AppConstants2.keyOvdType(),
                AppConstants2.KycSources.kycSource()
            )

            intent1.putExtra(
                AppConstants2.keyAadharNumber(),
                aadharNumber
            )

            intent1.putExtra(
                AppConstants2.keyRefKey(),
                refKey
            )

            intent1.putExtra(
                AppConstants2.keySessionToken(),
                sessionToken
            )

            startActivity(intent1)
            // Finishing removes this screen from the back stack, so pressing back from face
            // detection does not return to the OTP entry.
            finish()
        }
        else if (apiIndex == ApiConstants.accessTokenIndex()) {
            val tokenModel = GsonBuilder().create().fromJson(response, GetTokenToExxtractModel::class.java)
            // The !! throws if the parsed reply has no access_token.
            accessToken = tokenModel.access_token!!
        }
    }

    override fun onError(apiIndex: Int, error: VolleyError) {
        AppUtils2.log("apiError", "$apiIndex - $error")
        // The toast comes before the when, so it appears for every failed API, including the
        // silent indices.
        AppUtils2.showToast(this, "Something went wrong, Please try again")
        progressDialog?.let { LoadingDialog.dismiss(it) }
        when (apiIndex) {
            ApiConstants.silentIndexA(), ApiConstants.silentIndexB() -> return
            ApiConstants.verifyAadharIndex() -> {
            }
        }
    }

    fun verifyAadhar() {
        progressDialog = LoadingDialog.show(this, getString(R.string.please_wait), "Verifying Aadhar...")
        val params = JSONObject().apply {
            put("request", JSONObject().apply {
                put("uuid", captchaUuid)
                // This value has already passed validateOtpInput's length check.
                put("otp", binding.otpField.text.toString())
                put("share_code", "1111")
            })
        }

        ApiClient.getOrCreate(this).postWithBearer(
            ApiConstants.verifyAadharIndex(),
            params,
            this,
            UrlConstants.getEnterOtpUrl(),
            accessToken
        )
    }


    fun requestKycCheck() {
        UUID.randomUUID()
        progressDialog = LoadingDialog.show(
            this,
            getString(
                R.string
                    .please_wait
            ),
            "KYC check..."
        )

        val root = JSONObject()

        val request = JSONObject()
        request.put(
            "uuid",
            captchaUuid
        )
        request.put("api_key", apiKey)
        // The hash input joins four values with pipes; for example, clientId "c", uuid "u", apiKey
        // "k" and salt "s" give "c|u|k|s", which is hashed to 64 hex characters.
        request.put("hash", sha256Hex(clientId + "|" + captchaUuid + "|" + apiKey + "|" + hashSalt))
        root.put(
            "request",
            request
        )

        // The reply lands in the kycCheckIndex branch of onResponse, which builds the
        // face-detection intent.
        ApiClient.getOrCreate(this).postWithBearer(ApiConstants.kycCheckIndex(), root, this,
            UrlConstants.getFetchKycDataUrl(), accessToken)
    }

    // Lowercase hex SHA-256 of the UTF-8 bytes of the input
    fun sha256Hex(input: String): String {
        val md = MessageDigest.getInstance("SHA-256")
        val digest = md.digest(input.toByteArray(Charsets.UTF_8))
        // %02x pads each byte to two characters and prints a negative byte as unsigned, so -1
        // becomes "ff"; 32 digest bytes give a 64-character string.
        return digest.joinToString("") { "%02x".format(it) }
    }

    fun fetchAccessToken() {
        // The reply is parsed in the accessTokenIndex branch of onResponse, which fills
        // accessToken.
        ApiClient.getOrCreate(this).postClientSecret(ApiConstants.accessTokenIndex(), UrlConstants.getLoginUrl(), this)
    }

    private fun onVerifyClicked(
        aadhaarOtpFragment: View) {
        // An OTP that fails validation sends no request and shows no dialog.
        if (validateOtpInput()) {
            verifyAadhar()
        }
    }

    fun validateOtpInput(): Boolean {
        // Only the length is checked, so any 6 characters pass, for example "12a456".
        if (binding.otpField.text.length != 6) {
            AppUtils2.showToast(this, "Please enter valid OTP")
            return false
        }
        return true
    }
}
