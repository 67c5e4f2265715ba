/*
 * Entry screen that takes cpId and agentId from the launching intent and, when its button is
 * tapped, sends the user either to the customer-mobile screen or to the agent login screen. It
 * also acts as an ApiObserver: onResponse picks a branch by operationId, parses the reply with
 * Gson, dismisses the shared progressDialog and shows a toast, a dialog or the next screen. A
 * successful agent login saves cpId, agentId and the agent name to PreferenceStore, which the
 * button check later reads to choose the shorter path. The Aadhaar token reply starts a second
 * request that reports back to this same observer.
 */
package com.android.verismart_kotak.ui

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.android.verismart_kotak.R
import com.android.verismart_kotak.models.AppUpdateModel
import com.android.verismart_kotak.models.AppUpdateResponse
import com.android.verismart_kotak.models.kotak.LoginResponse
import com.android.verismart_kotak.models.kotak.LoginResponseObject
import com.android.volley.VolleyError
import com.google.gson.GsonBuilder
import com.syrazo.ActivityInitVerismartSdkBinding
import com.syrazo.ApiClient
import com.syrazo.ApiConstants
import com.syrazo.ApiObserver
import com.syrazo.AppConstants2
import com.syrazo.AppUtils2
import com.syrazo.LoadingDialog
import com.syrazo.PreferenceStore
import com.syrazo.UrlConstants

import org.json.JSONObject

class InitVerismartSDK : AppCompatActivity(), ApiObserver {
    lateinit var binding: ActivityInitVerismartSdkBinding
    /**
     * Shared loading indicator: every response branch and onError dismiss it when it is non-null,
     * so one dialog can span a chained pair of calls.
     */
    var progressDialog: LoadingDialog? = null
    /**
     * Set from an Aadhaar token reply; if a later reply has no "token" key, the previous value
     * stays and is reused.
     */
    var token = ""
    var agentId = ""
    var cpId = ""
    var agentMobileNo = ""
    var reqId = ""

    /**
     * When data.cancel is false the dialog cannot be cancelled and gets no dismiss button, so the
     * user has no way to close it.
     */
    fun showUpdateDialog(data: AppUpdateModel) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(resources.getString(R.string.update_sdk))
        builder.setCancelable(data.cancel)
        builder.setMessage(data.msg)
        if (data.cancel) {
            builder.setNegativeButton(getString(R.string.dismiss)) { _, _ -> builder.create().dismiss() }
        }
        builder.show()
    }

    /**
     * Always cancellable, so the user can close it and carry on.
     */
    fun showServiceDownDialog(data: AppUpdateModel) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(resources.getString(R.string.service_down))
        builder.setCancelable(true)
        builder.setMessage(data.serviceDownMsg)
        builder.setNegativeButton(getString(R.string.dismiss)) { _, _ -> builder.create().dismiss() }
        builder.show()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInitVerismartSdkBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // PreferenceStore must get a context before any saveString, getString2 or containsKey
        // call, including the one in the click listener below.
        PreferenceStore.setContext(this)

        // A missing extra only raises a toast; the field stays "" and is still forwarded to the
        // next screen.
        if (intent.hasExtra("cpId")) {
            cpId = intent.getStringExtra("cpId")!!
        } else {
            AppUtils2.showToast(this, "cpID missing")
        }
        if (intent.hasExtra("agentId")) {
            agentId = intent.getStringExtra("agentId")!!
        } else {
            AppUtils2.showToast(this, "agentId missing")
        }

        binding.enterSdkButton.text =
            "Click to Enter the SDK v" + resources.getString(R.string.SDK_VERSION)

        binding.enterSdkButton.setOnClickListener {
            // Both checks must pass: the launching intent carries the mobile extra, and an earlier
            // successful agent login has stored the agent name under prefKey.
            if (intent.hasExtra(AppConstants2.extraKeys.mobileExtraKey) && PreferenceStore.containsKey(AppConstants2.extraKeys.prefKey)) {
                val intent = Intent(this, CustomerMobileActivity::class.java)
                intent.putExtra("cpId", cpId)
                intent.putExtra("agentId", agentId)
                // Passes the stored agent name, or "" if it cannot be read.
                intent.putExtra(
                    AppConstants2.extraKeys.prefKey, PreferenceStore.getString2(
                        AppConstants2.extraKeys.prefKey, ""
                    )
                )
                startActivity(intent)
            } else {
                val intent = Intent(this, AgentLoginActivity::class.java)
                intent.putExtra("cpId", cpId)
                intent.putExtra("agentId", agentId)
                startActivity(intent)
            }
        }


    }


    /**
     * Each branch handles one operationId; the appVersion check sits outside the else-if chain,
     * and the log line after it runs for every reply.
     */
    override fun onResponse(isSuccess: Boolean, operationId: Int, response: String?) {
        if (operationId == ApiConstants.indices.appVersion()) {
            if (progressDialog != null) LoadingDialog.dismiss(progressDialog)
            val gson = GsonBuilder().create()
            val responseData =
                gson.fromJson(response, AppUpdateResponse::class.java)
            if (responseData.status == "success") {
                // Versions are compared as floats. For example, a local "1.2" and a server "1.3"
                // give 1.2 < 1.3, so the update dialog is shown. The service-down dialog is only
                // reached when no update is needed.
                if (resources.getString(R.string.SDK_VERSION).toFloat() < responseData.data!!.version
                        .toFloat()
                ) {
                    showUpdateDialog(responseData.data!!)
                } else if (responseData.data!!.serviceDown) {
                    showServiceDownDialog(responseData.data!!)
                }
            }
        }
        // Logged under the "agentLogin" tag whatever the operation is.
        AppUtils2.log("agentLogin", response)

        if (operationId == ApiConstants.indices.agentLogin()) {
            if (progressDialog != null) LoadingDialog.dismiss(progressDialog)
            val gson = GsonBuilder().create()
            val responseData =
                gson.fromJson(response, LoginResponseObject::class.java)
            // These guards stop the RESPONSECODE comparisons below from being reached with a null
            // payload or a null code.
            if (responseData.data == null) {
                AppUtils2.showToast(this, "LoginData is null")
                return
            }
            if (responseData.data!!.RESPONSECODE == null) {
                AppUtils2.showToast(this, "RESPONSECODE is null")
                return
            }

            // "00" means success. The ids and agent name are saved first, so the next launch of
            // this screen can skip agent login.
            if (responseData.data!!.RESPONSECODE == "00") {
                if (!responseData.data!!.STATUS.isNullOrEmpty()) AppUtils2.showToast(
                    this,
                    responseData.data!!.STATUS
                )
                PreferenceStore.setContext(this)
                PreferenceStore.saveString(AppConstants2.cpIdKey, cpId)
                PreferenceStore.saveString(AppConstants2.extraKeys.agentIdKey, agentId)
                PreferenceStore.saveString(
                    AppConstants2.extraKeys.prefKey,
                    responseData.data!!.AGENTNAME
                )
                // The next screen gets the session token and request id from the reply, not the
                // cpId or agentId extras.
                val intent = Intent(this, CustomerMobileActivity::class.java).apply {
                    putExtra(
                        AppConstants2.extraKeys.sessionTokenKey,
                        responseData.data!!.SessionToken
                    )
                    putExtra(AppConstants2.extraKeys.reqIdKey, responseData.data!!.REQID)
                }
                startActivity(intent)
            } else if (responseData.data!!.RESPONSECODE == "01") {
                if (!responseData.data!!.STATUS.isNullOrEmpty()) AppUtils2.showToast(
                    this,
                    responseData.data!!.STATUS
                )
            } else {
                if (!responseData.data!!.STATUS.isNullOrEmpty()) AppUtils2.showToast(
                    this,
                    responseData.data!!.STATUS
                )
            }
        } else if (operationId == ApiConstants.indices.agentOtp()) {
            if (progressDialog != null) LoadingDialog.dismiss(progressDialog)
            val gson = GsonBuilder().create()
            val responseData =
                gson.fromJson(response, LoginResponseObject::class.java)
            if (responseData.data!!.RESPONSECODE == "00") {
                if (!responseData.data!!.STATUS.isNullOrEmpty()) AppUtils2.showToast(
                    this,
                    responseData.data!!.STATUS
                )
                val intent = Intent(this, OtpVerificationActivity::class.java)
                // The fixed value "AgentMobile" is passed as the user type to the OTP screen.
                intent.putExtra(AppConstants2.extraKeys.userTypeKey, "AgentMobile")
                intent.putExtra(AppConstants2.extraKeys.agentIdKey, agentId)
                intent.putExtra(AppConstants2.cpIdKey, cpId)
                // The mobile number is read straight from this activity's own "agentMobileNo"
                // extra, so it is null if the launcher did not supply one.
                intent.putExtra(
                    AppConstants2.extraKeys.agentMobileKey, this.intent.getStringExtra("agentMobileNo")
                )
                intent.putExtra(
                    AppConstants2.extraKeys.sessionTokenKey, responseData.data!!.SessionToken
                )
                intent.putExtra(AppConstants2.extraKeys.reqIdKey, responseData.data!!.REQID)
                startActivity(intent)
            } else if (responseData.data!!.RESPONSECODE == "01") {
                if (!responseData.data!!.STATUS.isNullOrEmpty()) AppUtils2.showToast(
                    this,
                    responseData.data!!.STATUS
                )
            } else {
                if (!responseData.data!!.STATUS.isNullOrEmpty()) AppUtils2.showToast(
                    this,
                    responseData.data!!.STATUS
                )
            }
        } else if (operationId == ApiConstants.indices.login()) {
            if (progressDialog != null) LoadingDialog.dismiss(progressDialog)
            val gson = GsonBuilder().create()
            val responseData =
                gson.fromJson(response, LoginResponse::class.java)
            // On "00" the ids are saved and the customer-mobile screen opens with no extras. Any
            // other code leaves the screen unchanged with no message.
            if (responseData.RESPONSECODE == "00") {
                PreferenceStore.setContext(this)
                PreferenceStore.saveString(AppConstants2.cpIdKey, cpId)
                PreferenceStore.saveString(AppConstants2.extraKeys.agentIdKey, agentId)

                val intent = Intent(this, CustomerMobileActivity::class.java)
                startActivity(intent)
            } else if (responseData.RESPONSECODE == "01") {
            } else {
            }
        } else if (operationId == ApiConstants.indices.aadhaarToken()) {
            if (progressDialog != null) LoadingDialog.dismiss(progressDialog)
            // The old dialog is replaced with one that stays open until the aadhaarOtp reply
            // arrives.
            progressDialog = LoadingDialog.show(
                this, getString(R.string.please_wait), "verifying Aadhaar..."
            )
            val jsonObject =
                JSONObject(response)
            if (jsonObject.has("token")) {
                token = jsonObject.getString("token")
            }
            // The URL is the OKYC SMS endpoint followed by the customer mobile from
            // PreferenceStore. The reply comes back to onResponse as aadhaarOtp.
            ApiClient.getOrCreate(this)
                .getStringWithToken(
                    ApiConstants.indices.aadhaarOtp(),
                    UrlConstants.getSendOkycSmsUrl() + PreferenceStore.getCustomerMobile(),
                    this,
                    token
                )
        } else if (operationId == ApiConstants.indices.aadhaarOtp()) {
            // The chained Aadhaar request only closes the loading dialog; nothing else is done
            // with its body.
            if (progressDialog != null) LoadingDialog.dismiss(progressDialog)
        }
    }

    /**
     * Every failure, whatever the operation, gets the same generic toast after the loading dialog
     * is dismissed.
     */
    override fun onError(operationId: Int, error: VolleyError?) {
        if (progressDialog != null) LoadingDialog.dismiss(progressDialog)
        AppUtils2.showToast(this, "Something went wrong, Please try again")
    }
}
