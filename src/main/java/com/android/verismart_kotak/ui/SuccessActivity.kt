/*
 * Sends device details once the screen opens, then lets the agent restart at InitVerismartSDK.
 * onCreate caches agentId and cpId and starts authentication. When the auth reply carries a token,
 * onResponse uses it to send the device details under the resend-link index, and the reply to that
 * call is ignored. The progressDialog covers only the auth call, since it is dismissed on the auth
 * reply before the device call starts. Proceed clears the task and starts InitVerismartSDK in
 * place of this screen.
 */
package com.android.verismart_kotak.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.android.verismart_kotak.R
import com.android.volley.VolleyError
import com.syrazo.ApiClient
import com.syrazo.ApiConstants
import com.syrazo.ApiObserver
import com.syrazo.AppConstants
import com.syrazo.AppUtils2
import com.syrazo.LoadingDialog
import com.syrazo.PreferenceStore
import com.syrazo.UrlConstants
import org.json.JSONObject

class SuccessActivity : AppCompatActivity(), ApiObserver {

    private var progressDialog: LoadingDialog? = null
    private var token = ""

    private var agentId: String = ""
    private var cpId: String = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_success)
        PreferenceStore.setContext(this)

        // Both values must already be stored, because the !! makes onCreate throw if either lookup
        // returns null.
        agentId = PreferenceStore.getString2(AppConstants.agentIdKey(), "")!!
        cpId = PreferenceStore.getString2(AppConstants.cpIdKey, "")!!

        fetchAuthToken()

        findViewById<Button>(R.id.btnProceed).setOnClickListener { view -> onProceedClick(view) }
    }


    private fun onProceedClick(view: View) {

        val intent = Intent(this, InitVerismartSDK::class.java)
        intent.putExtra("cpId", cpId)
        intent.putExtra("agentId", agentId)
        // isComplete is always sent as true under the plain name. The stored isComplete key only
        // decides whether it is also sent under AppConstants' key name.
        intent.putExtra("isComplete", true)

        if (PreferenceStore.containsKey(AppConstants.isCompleteKey())) {
            intent.putExtra(AppConstants.isCompleteKey(), true)
        }

        intent.putExtra(AppConstants.sdkTokenKey(), PreferenceStore.getString2(AppConstants.sdkTokenKey(), ""))

        // Open the SDK screen on a fresh task and close this one
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        finish()
    }

    private fun fetchAuthToken() {
        progressDialog = LoadingDialog.show(this, "Please Wait...", "")

        val jsonObject = JSONObject()
        jsonObject.put("cpId", PreferenceStore.getString2(AppConstants.cpIdKey, ""))
        jsonObject.put("agentId", PreferenceStore.getString2(AppConstants.agentIdKey(), ""))

        ApiClient.getOrCreate(this).postJson(
            ApiConstants.authIndex(),
            this,
            UrlConstants.getAuthenticateUrl(),
            jsonObject
        )
    }

    /**
     * Sends the device name and OS version, together with the stored customer mobile, agentId and
     * cpId, as query text on the link-by-mobile URL. It needs the token set by the auth reply.
     */
    private fun sendDeviceDetails() {

        ApiClient.getOrCreate(this).getWithAuth(
            ApiConstants.resendLinkIndex(),
            JSONObject(),
            this,
            UrlConstants.getLinkByMobileUrl() + PreferenceStore.getCustomerMobile() + "&agentId=" + PreferenceStore.getString2(AppConstants.agentIdKey(), "") + "&cpId=" + PreferenceStore.getString2(AppConstants.cpIdKey, "") + "&device=" + AppUtils2.getDeviceName() + "&os=" + AppUtils2.getOsVersion(),
            token
        )
    }

    override fun onResponse(success: Boolean, apiIndex: Int, response: String?) {

        // The device-details reply is left unhandled, and no dialog is open for it by then.
        if (apiIndex == ApiConstants.resendLinkIndex()) {
        } else if (apiIndex == ApiConstants.authIndex()) {
            progressDialog?.let { LoadingDialog.dismiss(it) }

            val responseJson = JSONObject(response)

            // If the reply has no token, the device details are never sent.
            if (responseJson.has("token")) {
                token = responseJson.getString("token")

                sendDeviceDetails()
            }
        }
    }

    override fun onError(apiIndex: Int, error: VolleyError?) {
        // Errors under the resend or auth index dismiss the dialog; errors for other indices are
        // not handled here.
        if (apiIndex == ApiConstants.resendLinkIndex() || apiIndex == ApiConstants.authIndex()) {
            progressDialog?.let { LoadingDialog.dismiss(it) }
        }
    }

    override fun onBackPressed() {
        // Do nothing here to prevent user from going back
    }
}
