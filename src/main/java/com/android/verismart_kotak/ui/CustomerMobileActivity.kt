/*
 * Takes a customer's mobile number, checks it for a pending consent and asks the server for an OTP
 * before handing off to OTP verification. On creation it takes cpId and agentId either from intent
 * extras, saving them to PreferenceStore, or from saved preferences. It then authenticates, and
 * the token from that reply starts a version check. Every request reports back through the single
 * onResponse/onError pair, which branches on the ApiConstants index sent with the call. Submit
 * runs validation, then the consent check, and only a consent reply whose status is "fail" leads
 * to sendOtp.
 */
package com.android.verismart_kotak.ui

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.SystemClock
import android.util.Patterns
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.android.verismart_kotak.R
import com.android.verismart_kotak.models.AppUpdateModel
import com.android.verismart_kotak.models.AppUpdateResponse
import com.android.verismart_kotak.models.kotak.CustomerSendOtpObject
import com.android.volley.VolleyError
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.GsonBuilder
import com.syrazo.ApiClient
import com.syrazo.ApiConstants
import com.syrazo.ApiObserver
import com.syrazo.AppConstants2
import com.syrazo.AppUtils2
import com.syrazo.CustomerMobileBinding
import com.syrazo.GenericAlertDialogBinding
import com.syrazo.LoadingDialog
import com.syrazo.PreferenceStore
import com.syrazo.UrlConstants
import org.json.JSONObject

class CustomerMobileActivity:AppCompatActivity(), ApiObserver {
    lateinit var binding: CustomerMobileBinding
    /**
     * Holds the loading dialog shown most recently; each request replaces it, and onResponse and
     * onError dismiss whatever it holds.
     */
    var progressDialog: LoadingDialog? = null
    var sessionToken = ""
    var orgReqId = ""
    var agentId = ""
    var cpId = ""
    /**
     * Stays empty until the authenticate reply supplies a token; the version and consent checks
     * send whatever it holds at that moment.
     */
    var authToken=""

    /**
     * Starting at 0 means the first submit tap always passes the one-second guard.
     */
    var lastClickTime = 0L

    /**
     * First step of the startup chain: it reads cpId and agentId back from PreferenceStore, so
     * onCreate must set the context and save them first; the authenticateApi reply then stores the
     * token and calls checkAppVersion.
     */
    fun requestCpDetails(){
        progressDialog =
            LoadingDialog.show(this, "Please Wait...", "...")
        val jsonObject = JSONObject()
        jsonObject.put("cpId", PreferenceStore.getString2(AppConstants2.cpIdKey,""))
        jsonObject.put("agentId",PreferenceStore.getString2(AppConstants2.agentIdKey,""))
        ApiClient.getOrCreate(this).postJson(ApiConstants.authenticateApi,this,UrlConstants.getAuthenticateUrl(),jsonObject)
    }


    /**
     * A fresh 15-character random requestId is made on every call, so each retry carries a new id;
     * the unused param fields are still sent as empty strings, and the device query string is
     * appended to the URL.
     */
    fun sendOtp() {

        val jsonObject = JSONObject().apply {
            put("cpId", cpId)
            put("agentId", agentId)
            put("mobileNumber", binding.mobileET.text.toString())
            put("appCode", AppConstants2.appCode)
            put("requestId", AppUtils2.randomAlphanumeric(15))
            put("sessionToken", sessionToken)
            put("password", "")
            put("param1", "")
            put("param2", "")
            put("param3", "")
            put("param4", "")
            put("param5", "")

        }
        progressDialog=LoadingDialog.show(this,getString(R.string.please_wait),"Sending OTP...")

        ApiClient.getOrCreate(this).postJsonWithAuth(ApiConstants.sendOtpApi,jsonObject,this,
            UrlConstants.getSendCustomerOtpUrl()+ AppUtils2.getDeviceQuery(),"")
    }
    /**
     * The length check runs before Patterns.PHONE; for example "12345" fails the first branch.
     * Both failures show the same toast, and only input that passes both reaches the consent
     * check.
     */
    fun validateMobileAndProceed() {
     when {
         binding.mobileET.text.length != 10 -> {
             AppUtils2.showToast(
                 this,
                 "Please enter valid mobile number"
             )
         }
        !Patterns.PHONE.matcher(binding.mobileET.text).matches() -> {
            AppUtils2.showToast(
                this,
                "Please enter valid mobile number"
            )
        }
         else -> {
             checkPendingConsent()
         }
     }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding=CustomerMobileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.imageView.setOnClickListener {
            finish()
        }
        binding.pendingListBTN.setOnClickListener {
            openPendingConsentList()
        }
        // Must run before any PreferenceStore read or write below and before requestCpDetails.
        PreferenceStore.setContext(this@CustomerMobileActivity)

        // The agent extras branch saves the ids for later screens and sets the consent flag. The
        // other branch needs sessionToken and orgReqId extras, because the !! throws if either is
        // absent.
        if (intent.hasExtra(AppConstants2.agentIdKey)){
            cpId = intent.getStringExtra("cpId").toString()
            agentId = intent.getStringExtra("agentId").toString()
            if (intent.hasExtra(AppConstants2.extraValueKey))
                PreferenceStore.saveString(AppConstants2.extraValueKey,intent.getStringExtra(AppConstants2.extraValueKey))
            sessionToken = PreferenceStore.getString2(AppConstants2.sessionTokenKey,"")!!
            PreferenceStore.saveBoolean(AppConstants2.consentFlagKey,true)
            PreferenceStore.saveString(AppConstants2.cpIdKey, cpId)
            PreferenceStore.saveString(AppConstants2.agentIdKey, agentId)

        }else{
             sessionToken = intent.getStringExtra(AppConstants2.sessionTokenKey)!!
            orgReqId = intent.getStringExtra(AppConstants2.orgReqIdKey)!!
             agentId = PreferenceStore.getString2(AppConstants2.agentIdKey,"")!!
             cpId = PreferenceStore.getString2(AppConstants2.cpIdKey,"")!!
        }


        binding.submitBTN.setOnClickListener {
            // Ignore taps within one second of the previous one
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                return@setOnClickListener
            }
            else {
                // The time is stored before validation, so even rejected input starts the window:
                // taps at 5000 ms and 5600 ms differ by 600, so the second is ignored.
                lastClickTime = SystemClock.elapsedRealtime()
                validateMobileAndProceed()
            }
        }
        // Runs last, so it posts the ids that were just saved.
        requestCpDetails()
    }

    /**
     * Each null text hides its view, while an empty string such as the "" title still shows an
     * empty view. A non-null positiveButtonText needs a non-null description, because its click
     * handler dereferences it with !!.
     */
    @Suppress("SameParameterValue")
    fun showCustomDialog(title: String?,
                                 description: String?,
                                 positiveButtonText: String?,
                                 negativeButtonText: String?,
                                 cancelable: Boolean) {
        val dialogBinding = GenericAlertDialogBinding.inflate(layoutInflater)

        val builder = MaterialAlertDialogBuilder(this)
            .setView(dialogBinding.root)

        val dialog = builder.create()

        dialogBinding.imageView.setImageDrawable(getDrawable(R.drawable.ic_profile))
        if (title == null) dialogBinding.tvTitle.visibility = View.GONE
        else {
            dialogBinding.tvTitle.text = title
            dialogBinding.tvTitle.visibility = View.VISIBLE
        }

        if (description == null) dialogBinding.tvDescription.visibility = View.GONE
        else {
            dialogBinding.tvDescription.text = description
            dialogBinding.tvDescription.visibility = View.VISIBLE
        }

        if (positiveButtonText == null) dialogBinding.btnPositive.visibility = View.GONE
        else {
            dialogBinding.btnPositive.text = positiveButtonText
            dialogBinding.btnPositive.visibility = View.VISIBLE
            dialogBinding.btnPositive.setOnClickListener {
                // A message that mentions a session clears all stored preferences and reopens
                // agent login with the current ids, before dismissing.
                if (description!!.contains("session") || description.contains("Session")){
                    PreferenceStore.clearAll()
                    val intent = Intent(this, AgentLoginActivity::class.java)
                    intent.putExtra("cpId", cpId)
                    intent.putExtra("agentId", agentId)
                    startActivity(intent)
                }
                 dialog.dismiss()
            }
        }

        if (negativeButtonText == null) dialogBinding.btnNegative.visibility = View.GONE
        else {
            dialogBinding.btnNegative.text = negativeButtonText
            dialogBinding.btnNegative.visibility = View.VISIBLE
            dialogBinding.btnNegative.setOnClickListener {
                dialog.dismiss()
            }
        }

        // Removes the window's default background, so only the inflated layout is drawn.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialog.setCancelable(cancelable)
        // Outside taps never close the dialog, even when cancelable is true; only the back key
        // follows cancelable.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show()
    }

    fun openPendingConsentList() {
        startActivity(Intent(this, PendingConsentListActivity::class.java))
    }

   /**
    * data.cancel controls both back-key dismissal and whether a Dismiss button exists; when it is
    * false, the dialog has no button and cannot be backed out of.
    */
   @Suppress("DEPRECATION")
   fun showUpdateDialog(data: AppUpdateModel?) {
       val builder = AlertDialog.Builder(this)
       builder.setTitle(resources.getString(R.string.update_sdk))
       builder.setCancelable(data!!.cancel)
       builder.setMessage(data.msg)
       if (data.cancel) builder.setNegativeButton(getString(R.string.dismiss)) { _, _ -> builder.create().dismiss() }
       builder.show()
   }

    fun checkAppVersion() {
        progressDialog = LoadingDialog.show(this, getString(R.string.please_wait), "Checking Version...")
        // The reply is handled under versionApi in onResponse, using the token from
        // authentication.
        ApiClient.getOrCreate(this).getStringWithToken(ApiConstants.versionApi, UrlConstants.getVersionUrl(), this, authToken)
    }

   /**
    * The loading dialog is dismissed first for every index. The branches are separate ifs, except
    * that responseCodeApi is chained to the version check by else-if.
    */
   override fun onResponse(status: Boolean, index: Int, response: String) {
       progressDialog?.let {
           LoadingDialog.dismiss(it)
       }
       if (index == ApiConstants.authenticateApi) {
           val jsonObject = JSONObject(response)
           // A reply without "token" ends the startup chain quietly, and authToken stays empty.
           if (jsonObject.has("token")){
               authToken = jsonObject.getString("token")
               checkAppVersion()
           }
       }
       if (index == ApiConstants.versionApi) {
           progressDialog?.let {
               LoadingDialog.dismiss(it)
           }
           val responseModel = GsonBuilder().create().fromJson(response, AppUpdateResponse::class.java)
           // The update dialog takes precedence: with SDK_VERSION "1.9" and latest "1.10" the
           // update dialog shows and serviceDown is not checked.
           if (responseModel.status == "success") {
               // Versions compare part by part as whole numbers, so "1.10" ranks above "1.9".
               if (isVersionLower(getString(R.string.SDK_VERSION), responseModel.data!!.version))
                   showUpdateDialog(responseModel.data)
               else if (responseModel.data!!.serviceDown) {
                   showServiceDownDialog(responseModel.data!!)
               }
           }
       }

       else if (index == ApiConstants.responseCodeApi) {
           progressDialog?.let {
               LoadingDialog.dismiss(it)
           }
           val jsonObject = JSONObject(response)
           // "101" produces no message. "102" and "103" show the server's text, "110" shows a
           // fixed string, and any other code is ignored.
           if (jsonObject.getString("response_code") != "101") {
               if (jsonObject.getString("response_code") == "102") {
                   AppUtils2.showToast(this, jsonObject.getString("response_msg"))
               }else if (jsonObject.getString("response_code") == "103") {
                   AppUtils2.showToast(this, jsonObject.getString("response_msg"))
               }else if (jsonObject.getString("response_code") == "110"){
                   AppUtils2.showToast(this, resources.getString(R.string.govt_api_down))
               }
           }
       }
       if (index == ApiConstants.sendOtpApi){
           val responseModel = GsonBuilder().create().fromJson(response, CustomerSendOtpObject::class.java)
           // On "00" the mobile number and ORGREQID are saved, and the new SessionToken from the
           // reply is passed on, not the one this activity holds.
           if (responseModel.data.RESPONSECODE == "00") {
               if (!responseModel.data.STATUS.isNullOrEmpty()) {
                   AppUtils2.showToast(
                       this,
                      responseModel.data.STATUS
                   )
               }
               PreferenceStore.setContext(this)
               PreferenceStore.saveCustomerMobile(binding.mobileET.text.toString())
               PreferenceStore.saveOrgReqId(responseModel.data.ORGREQID)
               val intent = Intent(this, OtpVerificationActivity::class.java)
               intent.putExtra(AppConstants2.sourceKey, "CustomerMobile")
               intent.putExtra(AppConstants2.agentIdKey, agentId)
               intent.putExtra(AppConstants2.cpIdKey, cpId)
               intent.putExtra(AppConstants2.sessionTokenKey, responseModel.data.SessionToken)
               intent.putExtra(AppConstants2.orgReqIdKey, responseModel.data.ORGREQID)
               intent.putExtra(AppConstants2.mobileNumberKey, binding.mobileET.text.toString())
               startActivity(intent)
           }
           else if (responseModel.data.RESPONSECODE == "01") {
               if (!responseModel.data.STATUS.isNullOrEmpty()) {
                   AppUtils2.showToast(
                       this,
                       responseModel.data.STATUS
                   )
                   showCustomDialog("",responseModel.data.STATUS
                        , "Okay", null, false)
               }
           } else if (!responseModel.data.STATUS.isNullOrEmpty()) {
               showCustomDialog("",responseModel.data.STATUS
                        , "Okay", null, false)
           }
       }
       else if (index == ApiConstants.consentCheckApi) {
           val json = JSONObject(response)
           // A "fail" status, in any letter case, lets the OTP request go ahead; any other status
           // blocks it with a toast.
           if (json.getString("status").equals("fail", ignoreCase = true)) sendOtp()
           else AppUtils2.showToast(this, resources.getString(R.string.consent_not_provided))
       }
   }

    /**
     * Every index gets the same toast and the chain stops there. After a startup failure,
     * authToken stays empty for later checks.
     */
    override fun onError(index: Int, response: VolleyError?) {
        progressDialog?.let {
            LoadingDialog.dismiss(it)
        }
        AppUtils2.showToast(
            this,
            "Something went wrong, Please try again"
        )
    }

    fun checkPendingConsent() {
        progressDialog = LoadingDialog.show(
            this,
            getString(R.string.please_wait),
            "Validating Pending Consent..."
        )
        // The agentId from preferences is appended to the search URL, and then the "{searchKey}"
        // placeholder is replaced with the typed mobile number.
        val url =
            UrlConstants.getPendingConsentSearchUrl() + PreferenceStore.getString2(AppConstants2.agentIdKey,"")!!
        ApiClient.getOrCreate(this).getStringWithToken(
            ApiConstants.consentCheckApi,
            url.replace("{searchKey}", binding.mobileET.text.toString()),
            this,
            authToken
        )
    }

    /**
     * Unlike the update dialog, this one can always be dismissed, by the back key or its Dismiss
     * button.
     */
    @Suppress("DEPRECATION")
    fun showServiceDownDialog(data: AppUpdateModel) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(resources.getString(R.string.service_down))
        builder.setCancelable(true)
        builder.setMessage(data.serviceDownMsg)
        builder.setNegativeButton(getString(R.string.dismiss)) { _, _ -> builder.create().dismiss() }
        builder.show()
    }
}

/** Compares dotted versions part by part as whole numbers, so "1.10" ranks above "1.9". */
internal fun isVersionLower(current: String, latest: String): Boolean {
    // A part that is not numeric counts as 0, and the shorter list is padded with 0. So "1.2"
    // against "1.2.0" is equal, while "1.2" against "1.2.1" is lower because 0 < 1 at the third
    // part.
    val a = current.split(".").map { it.trim().toIntOrNull() ?: 0 }
    val b = latest.split(".").map { it.trim().toIntOrNull() ?: 0 }
    for (i in 0 until maxOf(a.size, b.size)) {
        val x = a.getOrElse(i) { 0 }
        val y = b.getOrElse(i) { 0 }
        if (x != y) return x < y
    }
    // Equal versions return false, so they never trigger the update dialog.
    return false
}
