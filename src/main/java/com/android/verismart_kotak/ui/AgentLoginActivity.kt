/*
 * Runs the agent sign-in screen, which offers two paths over the same agent-login endpoint: a
 * password login and an OTP request. A password login goes through validation, then a version
 * check, and only when the version is current and the service is up does it send the login
 * request. Every request names itself with an apiIndex, and the single onResponse callback uses
 * that index to route the reply to the matching handler. The shared progressDialog is replaced by
 * each request and dismissed by whichever response or error comes back, and a successful reply
 * saves the agent's ids and token before opening the next screen.
 */
package com.android.verismart_kotak.ui

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.SystemClock
import androidx.appcompat.app.AppCompatActivity
import com.android.verismart_kotak.R
import com.android.verismart_kotak.models.AppUpdateModel
import com.android.verismart_kotak.models.AppUpdateResponse
import com.android.verismart_kotak.models.kotak.LoginResponse
import com.android.verismart_kotak.models.kotak.LoginResponseObject
import com.android.verismart_kotak.utils.PermissionUtil
import com.android.volley.VolleyError
import com.google.gson.GsonBuilder
import com.syrazo.ActivityAgentLoginBinding
import com.syrazo.ApiClient
import com.syrazo.ApiConstants
import com.syrazo.ApiObserver
import com.syrazo.AppConstants
import com.syrazo.AppUtils2
import com.syrazo.LoadingDialog
import com.syrazo.PreferenceStore
import com.syrazo.UrlConstants
import org.json.JSONObject

/**
 * Acts as its own ApiObserver, so every ApiClient call below passes this and its reply returns
 * through onResponse or onError.
 */
class AgentLoginActivity : AppCompatActivity(), ApiObserver {
    private lateinit var binding: ActivityAgentLoginBinding
    /**
     * Holds only the most recently shown loading dialog, and a new request overwrites it, so a
     * reply that arrives late dismisses whatever dialog is current at that moment.
     */
    var progressDialog: LoadingDialog? = null
    private var cpId = ""
    private var agentId = ""
    private val permissionRequestCode = 1001
    /**
     * Stores the time of the last accepted login tap in SystemClock.elapsedRealtime milliseconds,
     * which count from boot and do not jump when the wall clock changes.
     */
    var lastClickTime: Long =0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAgentLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // If an extra is missing, getStringExtra returns null and Kotlin's toString turns it into
        // the text "null", which is then sent and saved as the id.
        cpId =intent.getStringExtra("cpId").toString()
        agentId =intent.getStringExtra("agentId").toString()
        AppUtils2.log("agentlogin", "true")
        binding.loginButton.setOnClickListener {
            // Ignore repeated taps within one second
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                return@setOnClickListener
            }
            // The time is recorded before validation, so a tap that fails validation still blocks
            // another tap for one second; for example, taps at 5000 ms and 5800 ms differ by 800,
            // and the second is ignored.
            lastClickTime = SystemClock.elapsedRealtime()
            if (validateLoginForm()) {
                // The version check comes first, and its reply decides in onResponse whether
                // requestLogin runs at all.
                checkAppVersion()
            }
        }
        binding.generateOtpButton.paintFlags =binding.generateOtpButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.generateOtpButton.setOnClickListener {
            if (validateMobileNumber()){
                requestOtp()
            }
        }
      AppUtils2.log("Address",AppUtils2.sanitize("12 Example Street, Sample Town, 000000"))
    }
    override fun onResume() {
        super.onResume()
        // This check runs on every resume, including the return from the system permission prompt,
        // so a denied location permission is requested again.
        checkLocationPermission()
    }
    fun checkLocationPermission() {
        val permissionUtil = PermissionUtil
        if (permissionUtil.hasLocationPermission(this)) {
            AppUtils2.log("permission","granted for location")
        } else {
            permissionUtil.requestLocationPermission(
                this,
                AppConstants.locationPermissionRequestCode(),
                false
            )
        }
    }
    /**
     * If data.cancel is false, the dialog has no button and cannot be cancelled, so the agent
     * stays blocked at the update prompt.
     */
    fun showUpdateDialog(data: AppUpdateModel) {
        val alertDialogBuilder =
            AlertDialog.Builder(this)
        alertDialogBuilder
            .setTitle(resources.getString(R.string.update_sdk))
            .setCancelable(data.cancel)
            .setMessage(data.msg)
        if (data.cancel) {
            alertDialogBuilder.setNegativeButton(
                getString(R.string.dismiss)
            ) { _, _ ->
                alertDialogBuilder.create().dismiss()
            }
        }
        alertDialogBuilder.show()
    }
    /**
     * Sends the agent's credentials together with device details, and fills every field the server
     * expects even when the value is empty.
     */
    fun requestLogin() {
        val requestParams = JSONObject()
        requestParams.put("cpId", this.cpId)
        requestParams.put("agentId", this.agentId)
        requestParams.put("mobileNumber", binding.mobileEditText.text.toString())
        requestParams.put("appCode", AppConstants.appCode())
        // Each call generates a fresh 15-character request id, so two login attempts never share
        // one.
        requestParams.put("requestId", AppUtils2.randomAlphanumeric(15))
        requestParams.put("password", binding.passwordEditText.text.toString())
        requestParams.put("device", AppUtils2.getDeviceName())
        requestParams.put("os", AppUtils2.getOsVersion())
        requestParams.put("mpin","")
        requestParams.put("param1", "")
        requestParams.put("param2", "")
        requestParams.put("param3", "")
        requestParams.put("param4", "")
        requestParams.put("param5", "")
        progressDialog = LoadingDialog.show(
            this,
            getString(R.string.please_wait),
            "Logging in..."
        )
        // Posts to the agent-login URL with the device query appended; the login apiIndex is what
        // tells onResponse that this reply belongs to a password login.
        ApiClient.getOrCreate(this).postJsonWithAuth(
            ApiConstants.apiIndex.login(),
            requestParams,
            this,
            UrlConstants.getAgentLoginUrl() + AppUtils2.getDeviceQuery(),
            ""
        )
    }
    /**
     * Uses the same URL as requestLogin but sends an empty password and no device or os fields,
     * and is tagged with the generateOtp index instead.
     */
    fun requestOtp() {
        val requestParams = JSONObject()
        requestParams.put("cpId", this.cpId)
        requestParams.put("agentId", this.agentId)
        requestParams.put("mobileNumber", binding.mobileEditText.text.toString())
        requestParams.put("appCode", AppConstants.appCode())
        requestParams.put("requestId", AppUtils2.randomAlphanumeric(15))
        requestParams.put("password", "")
        requestParams.put("mpin", "")
        requestParams.put("param1", "")
        requestParams.put("param2", "")
        requestParams.put("param3", "")
        requestParams.put("param4", "")
        requestParams.put("param5", "")
        progressDialog = LoadingDialog.show(
            this,
            getString(R.string.please_wait),
            "Generating OTP..."
        )
        ApiClient.getOrCreate(this).postJsonWithAuth(
            ApiConstants.apiIndex.generateOtp(),
            requestParams,
            this,
            UrlConstants.getAgentLoginUrl() + AppUtils2.getDeviceQuery(),
            ""
        )
    }
    /**
     * The version reply carries the update and service-down flags that onResponse checks before it
     * lets the login go out.
     */
    fun checkAppVersion() {
        progressDialog = LoadingDialog.show(
            this,
            getString(R.string.please_wait),
            "Checking Version..."
        )
        ApiClient.getOrCreate(this).getStringWithToken(
            ApiConstants.apiIndex.version(),
            UrlConstants.getVersionUrl(),
            this,
            ""
        )
    }
    /**
     * Checks the fields in order and stops at the first failure, so only one toast appears; for
     * example, a 9-digit number fails the length check and the password is never examined.
     */
    fun validateLoginForm(): Boolean {
        if (binding.mobileEditText.text.length != 10) {
            AppUtils2.showToast(this, "Please enter valid mobile number")
            return false
        }
        // The length test alone would accept any 10 characters, so the text must also match the
        // platform's PHONE pattern.
        if (!android.util.Patterns.PHONE.matcher(binding.mobileEditText.text).matches()) {
            AppUtils2.showToast(this, "Please enter valid mobile number")
            return false
        }
        // A password of 3 or more characters passes, and any shorter one is rejected.
        if (binding.passwordEditText.text.length < 3) {
            AppUtils2.showToast(this, "Please enter valid password")
            return false
        }
        return true
    }
    /**
     * Applies the same two mobile-number checks as validateLoginForm but skips the password,
     * because an OTP request sends none.
     */
    fun validateMobileNumber(): Boolean {
        if (binding.mobileEditText.text.length != 10) {
            AppUtils2.showToast(this, "Please enter valid mobile number")
            return false
        }
        if (!android.util.Patterns.PHONE.matcher(binding.mobileEditText.text).matches()) {
            AppUtils2.showToast(this, "Please enter valid mobile number")
            return false
        }
        return true
    }
    /**
     * Routes each reply by apiIndex, dismisses the loading dialog in every handled branch and
     * parses the body with Gson into the model that endpoint returns.
     */
    override fun onResponse(success: Boolean, apiIndex: Int, response: String) {
        val apiIndexes = ApiConstants.apiIndex
        if (apiIndex == apiIndexes.version()) {
            progressDialog?.let {
                LoadingDialog.dismiss(it)
            }
            val gson = GsonBuilder().create()
            val obj = gson.fromJson(response, AppUpdateResponse::class.java)
            // When the status is anything other than "success", the dialog closes and nothing
            // further happens, so no login is sent.
            if (obj.status == "success") {
                // Versions compare part by part as whole numbers. With a local "1.2" and a server
                // "1.10", the update dialog is shown and login is not sent.
                val isValidVersion = isVersionLower(getString(R.string.SDK_VERSION), obj.data.version)
                if (isValidVersion) {
                    showUpdateDialog(obj.data)
                } else if (obj.data.serviceDown) {
                    showServiceDownDialog(obj.data)
                } else {
                    requestLogin()
                }
            }
        }
        // Every reply body is logged here, whichever endpoint it came from.
        AppUtils2.log("agentLogin", response)
        if (apiIndex == apiIndexes.login()) {
            progressDialog?.let {
                LoadingDialog.dismiss(it)
            }
            val gson = GsonBuilder().create()
            val obj = gson.fromJson(response, LoginResponseObject::class.java)
            // These two guards stop the handler before any field of the login data is read.
            if (obj.data == null) {
                AppUtils2.showToast(this, "LoginData is null")
                return
            } else if (obj.data.RESPONSECODE == null) {
                AppUtils2.showToast(this, "RESPONSECODE is null")
                return
            }
            // Only "00" counts as success; "01" and every other code do the same thing, which is
            // to show the server's STATUS text when it is not empty.
            if (obj.data.RESPONSECODE == "00") {
                if (!(obj.data.STATUS == null || obj.data.STATUS.isEmpty())) {
                    AppUtils2.showToast(this, obj.data.STATUS)
                }
                // PreferenceStore needs a context before it can save, so this call comes before
                // the four saves.
                PreferenceStore.setContext(this)
                PreferenceStore.saveString(AppConstants.CP_ID, this.cpId)
                PreferenceStore.saveString(AppConstants.agentIdKey(), this.agentId)
                PreferenceStore.saveString(AppConstants.agentNameKey(), obj.data.AGENTNAME)
                PreferenceStore.saveString(AppConstants.sessionTokenKey(), obj.data.SessionToken)
                val intent = Intent(this, CustomerMobileActivity::class.java)
                // The session token is both saved and passed as an extra, together with the REQID
                // from the reply.
                intent.putExtra(AppConstants.sessionTokenKey(), obj.data.SessionToken)
                intent.putExtra(AppConstants.reqIdKey(), obj.data.REQID)
                startActivity(intent)
            } else if (obj.data.RESPONSECODE == "01") {
                if (!(obj.data.STATUS == null || obj.data.STATUS.isEmpty())) {
                    AppUtils2.showToast(this, obj.data.STATUS)
                }
            } else {
                if (!(obj.data.STATUS == null || obj.data.STATUS.isEmpty())) {
                    AppUtils2.showToast(this, obj.data.STATUS)
                }
            }
        } else if (apiIndex == apiIndexes.generateOtp()) {
            progressDialog?.let {
                LoadingDialog.dismiss(it)
            }
            // Unlike the login branch, the OTP reply goes straight to obj.data.RESPONSECODE
            // without the null guards.
            val obj = GsonBuilder().create().fromJson(response, LoginResponseObject::class.java)
            if (obj.data.RESPONSECODE == "00") {
                if (!(obj.data.STATUS == null || obj.data.STATUS.isEmpty())) {
                    AppUtils2.showToast(this, obj.data.STATUS)
                }
                val intent = Intent(this, OtpVerificationActivity::class.java)
                intent.putExtra(AppConstants.userTypeKey(), "AgentMobile")
                intent.putExtra(AppConstants.agentIdKey(), agentId)
                intent.putExtra(AppConstants.CP_ID, cpId)
                intent.putExtra(AppConstants.mobileKey(), binding.mobileEditText.text.toString())
                intent.putExtra(AppConstants.sessionTokenKey(), obj.data.SessionToken)
                intent.putExtra(AppConstants.reqIdKey(), obj.data.REQID)
                // Forwards the incoming fromAgent flag, which defaults to false when the intent
                // that started this screen did not carry it.
                intent.putExtra(AppConstants.fromAgentKey(), getIntent().getBooleanExtra(AppConstants.fromAgentKey(), false))
                startActivity(intent)
            } else if (obj.data.RESPONSECODE == "01") {
                if (!(obj.data.STATUS == null || obj.data.STATUS.isEmpty())) {
                    AppUtils2.showToast(this, obj.data.STATUS)
                }
            } else {
                if (!(obj.data.STATUS == null || obj.data.STATUS.isEmpty())) {
                    AppUtils2.showToast(this, obj.data.STATUS)
                }
            }
        } else if (apiIndex == apiIndexes.verifyAgentOtp()) {
            progressDialog?.let {
                LoadingDialog.dismiss(it)
            }
            val gson = GsonBuilder().create()
            // The OTP-verification reply is parsed as a bare LoginResponse, not one wrapped in a
            // data field, and on "00" the screen saves only cpId and agentId before opening
            // CustomerMobileActivity with no extras.
            val loginResponse = gson.fromJson(response, LoginResponse::class.java)
            if (loginResponse.RESPONSECODE == "00") {
                PreferenceStore.setContext(this)
                PreferenceStore.saveString(AppConstants.CP_ID, this.cpId)
                PreferenceStore.saveString(AppConstants.agentIdKey(), this.agentId)
                startActivity(Intent(this, CustomerMobileActivity::class.java))
            } else if (loginResponse.RESPONSECODE == "01") {
            }
        }
    }
    /**
     * Unlike the update dialog, this one can always be cancelled and has a dismiss button, and
     * because the login was never sent the agent can tap login again.
     */
    fun showServiceDownDialog(data: AppUpdateModel) {
        val alertDialogBuilder =
            AlertDialog.Builder(this)
        alertDialogBuilder
            .setTitle(resources.getString(R.string.service_down))
            .setCancelable(true)
            .setMessage(data.serviceDownMsg)
        alertDialogBuilder.setNegativeButton(
            getString(R.string.dismiss)
        ) { _, _ ->
            alertDialogBuilder.create().dismiss()
        }
        alertDialogBuilder.show()
    }
    /**
     * Every failed request, whatever its apiIndex, closes the loading dialog and shows the same
     * generic toast.
     */
    override fun onError(apiIndex: Int, volleyError: VolleyError) {
        progressDialog?.let {
            LoadingDialog.dismiss(it)
        }
        AppUtils2.showToast(this, "Something went wrong, Please try again")
    }
}
