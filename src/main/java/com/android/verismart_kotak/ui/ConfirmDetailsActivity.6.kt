package com.android.verismart_kotak.ui

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.android.verismart_kotak.R
import com.android.verismart_kotak.models.ExtractedDataModel
import com.android.volley.VolleyError
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.syrazo.ActivityConfirmDetailsBinding
import com.syrazo.ApiClient
import com.syrazo.ApiConstants
import com.syrazo.ApiObserver
import com.syrazo.AppConstants
import com.syrazo.AppUtils
import com.syrazo.GenericAlertDialogBinding
import com.syrazo.LoadingDialog
import com.syrazo.PreferenceStore
import com.syrazo.UrlConstants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.nio.charset.Charset

class ConfirmDetailsActivity : AppCompatActivity() , ApiObserver{
    private lateinit var binding: ActivityConfirmDetailsBinding
    private var progressDialog: LoadingDialog?=null
    private var extractedData: ExtractedDataModel?=null
    private var idProofName: String=""
    private var idProofNumber: String=""
    private var genderText: String= ""
    private var dlResponseJson: String=""
    private var backImagePath: String=""
    private var aadharNumber=""
    private var aadhar=""
    private var sessionToken=""
    private var crn=""
    private var panJson=""
    private var authToken=""

    private fun validatePanPendingConsent(){
        progressDialog = LoadingDialog.show(this,getString(R.string.please_wait), "Validating Pending Consent...")
        val url = UrlConstants.getPendingConsentSearchUrl()+PreferenceStore.getString(AppConstants.agentIdKey,"")!!
        // The raw search text replaces every {searchKey} in the whole URL, including the agent id
        // appended just before. Throws if the stored agent id comes back null.
        val combineUrl = url.replace("{searchKey}",binding.searchET.text.toString())
        AppUtils.log("url for pan pending consent",combineUrl)
        val code = ApiConstants.panConsentCode()
        // The three pending-consent lookups differ only in this code, which lets the observer
        // callback tell PAN, DL and Aadhaar results apart.
        ApiClient.getInstance(this).getStringWithToken(code,combineUrl,this,authToken)
    }

    private fun validateDlPendingConsent(){
        progressDialog = LoadingDialog.show(this,getString(R.string.please_wait), "Validating Pending Consent...")
        val url = UrlConstants.getPendingConsentSearchUrl()+PreferenceStore.getString(AppConstants.agentIdKey,"")!!
        val combineUrl = url.replace("{searchKey}",binding.searchET.text.toString())
        AppUtils.log("url for DL pending consent",combineUrl)
        val code = ApiConstants.dlConsentCode()
        ApiClient.getInstance(this).getStringWithToken(code,combineUrl,this,authToken)
    }

    // Touch handlers: act on ACTION_UP and always consume the event
    private fun onExpiryTouch(view: View, event: MotionEvent): Boolean {
        if (MotionEvent.ACTION_UP == event.action) {
            handleFieldTap(AppConstants.editFieldTag, binding.expiryET)
        }
        // Returning true on every action also swallows ACTION_DOWN, so the field's own touch
        // handling (focus, cursor, keyboard) never runs.
        return true
    }

    private fun onSexTouch(view: View, event: MotionEvent): Boolean {
        if (MotionEvent.ACTION_UP == event.action) {
            handleFieldTap(AppConstants.editFieldTag, binding.sexET)
        }
        return true
    }

    private fun validateFuzzyPanName(idProofName: String) {
        progressDialog = LoadingDialog.show(this, getString(R.string.please_wait), "Validating fuzzy logic...")
        val apiCode = ApiConstants.fuzzyNameCode()
        // panJson must already hold a JSON object with a "fuzzyPanName" string, otherwise
        // JSONObject or getString throws JSONException.
        val panJsonObject = JSONObject(panJson)
        val apiClient = ApiClient.getInstance(this)
        apiClient.fetchNameMatch(apiCode,
            this,panJsonObject.getString("fuzzyPanName"),idProofName,PreferenceStore.getCustomerMobile()!!,PreferenceStore.getString(
                AppConstants.agentIdKey,""),PreferenceStore.getString(
                AppConstants.cpIdKey,""))
    }

    private fun onGenderTouch(view: View, event: MotionEvent): Boolean {
        if (MotionEvent.ACTION_UP == event.action) {
            handleFieldTap(AppConstants.editFieldTag, binding.genderET)
        }
        return true
    }

    private fun showProfileDialog(title: String?, description: String?, positiveButtonText: String?,
                                  negativeButtonText: String?, cancelable: Boolean) {
        val dialogBinding = GenericAlertDialogBinding.inflate(layoutInflater)
        val builder = MaterialAlertDialogBuilder(this).setView(dialogBinding.root)
        val dialog = builder.create()
        dialogBinding.iconIV.setImageDrawable(getDrawable(R.drawable.ic_profile))
        // Only null hides a part of the dialog. An empty string still shows an empty view or
        // button.
        if (title == null) {
            dialogBinding.titleTV.visibility = View.GONE
        } else {
            dialogBinding.titleTV.text = title
            dialogBinding.titleTV.visibility = View.VISIBLE
        }
        if (description == null) {
            dialogBinding.descriptionTV.visibility = View.GONE
        } else {
            dialogBinding.descriptionTV.text = description
            dialogBinding.descriptionTV.visibility = View.VISIBLE
        }
        if (positiveButtonText == null) {
            dialogBinding.positiveBtn.visibility = View.GONE
        } else {
            dialogBinding.positiveBtn.text = positiveButtonText
            dialogBinding.positiveBtn.visibility = View.VISIBLE
            dialogBinding.positiveBtn.setOnClickListener { dialog.dismiss() }
        }
        if (negativeButtonText == null) {
            dialogBinding.negativeBtn.visibility = View.GONE
        } else {
            dialogBinding.negativeBtn.text = negativeButtonText
            dialogBinding.negativeBtn.visibility = View.VISIBLE
            dialogBinding.negativeBtn.setOnClickListener { dialog.dismiss() }
        }
        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
        dialog.setCancelable(cancelable)
        // Outside taps never dismiss the dialog, so cancelable only controls the back button.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    private fun onSexEditTouch(view: View, event: MotionEvent): Boolean {
        if (MotionEvent.ACTION_UP == event.action) {
            handleFieldTap(AppConstants.editFieldTag, binding.sexET)
        }
        return true
    }

    private fun dismissDialog(dialog: AlertDialog, view: View) {
        dialog.dismiss()
    }

    private fun onBirthDateTouch(view: View, event: MotionEvent): Boolean {
        if (MotionEvent.ACTION_UP == event.action) {
            handleFieldTap(AppConstants.editFieldTag, binding.birthDateET)
        }
        return true
    }

    private fun submitAgentDetails(){
        progressDialog = LoadingDialog.show(this, "Please Wait...", "...")
        val url = UrlConstants.getAuthenticateUrl()
        val jsonObject = JSONObject()
        // cpId and agentId fall back to empty strings when they are not stored.
        jsonObject.put("cpId",PreferenceStore.getString(AppConstants.cpIdKey,""))
        jsonObject.put("agentId",PreferenceStore.getString(AppConstants.agentIdKey,""))
        ApiClient.getInstance(this).postJson(ApiConstants.submitAgentCode(),this,url,jsonObject)
    }

    private fun onBirthDateEditTouch(view: View, event: MotionEvent): Boolean {
        if (MotionEvent.ACTION_UP == event.action) {
            handleFieldTap(AppConstants.editFieldTag, binding.birthDateET)
        }
        return true
    }

    // Waits one minute before querying the Aadhaar verification result again
    private suspend fun delayAadhaarVerification() {
        // Reuses an existing loader so that repeated one-minute retries do not stack dialogs.
        if (progressDialog == null) {
            progressDialog = LoadingDialog.show(this, getString(R.string.please_wait), "verifying Aadhaar...")
        }
        delay(60000L)
        // The URL is the verify URL, then the customer mobile, then the device query string,
        // joined with no separator.
        ApiClient.getInstance(this).getStringWithKey(ApiConstants.aadhaarDelayCode(),
            UrlConstants.getAadhaarVerifyUrl() + PreferenceStore.getCustomerMobile() + AppUtils.getDeviceQuery(),
            this, getEncryptionKey())
    }

    override fun onRequestError(apiIndex: Int, error: VolleyError?) {
        if (apiIndex == ApiConstants.aadhaarDelayCode()){
            // A failed delayed Aadhaar check schedules another attempt instead of closing the
            // loader, so retries repeat every minute until one call succeeds.
            CoroutineScope(Dispatchers.Main).launch {
                delayAadhaarVerification()
            }
        } else {
            progressDialog?.let { LoadingDialog.dismiss(it) }
        }
        // A camera failure opens CameraActivity in output mode. Every other code, including the
        // Aadhaar retry, shows the error toast.
        if (apiIndex == ApiConstants.cameraCode()) {
            val intent = Intent(this, CameraActivity::class.java)
            intent.putExtra(AppConstants.cameraExtraKey, AppConstants.CameraMode.cameraOutput)
            startActivity(intent)
        } else{
            AppUtils.showErrorToast(this)
        }
        // These dialogs are not cancelable, so the user must pick Retry or Cancel. Each one passes
        // its own request code so the choice is tied to the failed call.
        if (apiIndex == ApiConstants.panNcifCode()) {
            showActionDialog("PAN NCIF failed",
                resources.getString(R.string.ncif_failed_msg),"Retry",
                "Cancel",false,ApiConstants.panNcifCode(),null)
        }
        else if (apiIndex==ApiConstants.panDedupeCode()){
            showActionDialog("PAN Dedupe failed", "PAN Dedupe failed, Please try again once", "Retry", "Cancel",
                false, ApiConstants.panDedupeCode(),null)
        }else if (apiIndex == ApiConstants.panVerifyCode()) {
            showActionDialog("PAN verification failed",
                resources.getString(R.string.pan_verification_failed),"Retry", "Cancel",
                false,ApiConstants.panVerifyCode(),null)
        }else if (apiIndex == ApiConstants.aadhaarNcifCode()) {
            showActionDialog("Aadhar NCIF failed", "Aadhar verification failed, Please try again once", "Retry", "Cancel",
                false, ApiConstants.aadhaarNcifCode(),null)
        }else if (apiIndex == ApiConstants.aadhaarDedupeCode()) {
            showActionDialog("Aadhar Dedupe failed", "Aadhar verification failed, Please try again once", "Retry", "Cancel",
                false, ApiConstants.aadhaarDedupeCode(),null)
        }else if (apiIndex == ApiConstants.dlNcifCode()) {
            showActionDialog("DL NCIF failed", resources.getString(R.string.dl_verification_failed), "Retry", "Cancel",
                false, ApiConstants.dlNcifCode(),null)
        }else if (apiIndex == ApiConstants.dlDedupeCode()){
            showActionDialog("DL Dedupe failed", resources.getString(R.string.dl_verification_failed), "Retry", "Cancel",
                false, ApiConstants.dlDedupeCode(),null)
        }else if (apiIndex == ApiConstants.dlVerifyCode()) {
            // Starts from the generic DL failure text and is overridden only by a server-supplied
            // message.
            var msg = resources.getString(R.string.dl_verification_failed)
            // A non-null error is required for this code. When there is no network response, as
            // with a timeout, the default DL message is kept.
            error!!.networkResponse?.let {
                try {
                    // The body is read as UTF-8 JSON, and only a "message" field replaces the
                    // default text. A non-JSON body is logged and the default is shown.
                    val errorBody = String(it.data, Charset.forName("UTF-8"))
                    AppUtils.log("error body", errorBody)
                    val jsonObject = JSONObject(errorBody)
                    if (jsonObject.has("message")) {
                        msg = jsonObject.getString("message")
                    }
                }catch (ex: Exception){
                    AppUtils.log("exceotion-ovd",ex.toString())
                }
            }
            showActionDialog(" DL verification failed", msg, "Retry", "Cancel",
                false, ApiConstants.dlVerifyCode(),null)
        }
    }

    private fun onCloseClicked(view: View) {
        finish()
    }

    private fun validateAadhaarPendingConsent(){
        progressDialog = LoadingDialog.show(this,getString(R.string.please_wait), "Validating Pending Consent...")
        val url = UrlConstants.getPendingConsentSearchUrl()+PreferenceStore.getString(AppConstants.agentIdKey,"")!!
        val combineUrl = url.replace("{searchKey}",binding.searchET.text.toString())
        AppUtils.log("url for addhar pending consent",combineUrl)
        val code = ApiConstants.aadhaarConsentCode()
        ApiClient.getInstance(this).getStringWithToken(code,combineUrl,this,authToken)
    }

    private fun showActionDialog(title: String?, description: String?, positiveButtonText: String?,
                                 negativeButtonText: String?, cancelable: Boolean, actionCode: Int, filePath: String?) {
        val dialogBinding = GenericAlertDialogBinding.inflate(layoutInflater)
        val builder = MaterialAlertDialogBuilder(this).setView(dialogBinding.root)
        val dialog = builder.create()
        dialogBinding.iconIV.setImageDrawable(getDrawable(R.drawable.ic_error))
        if (title == null) {
            dialogBinding.titleTV.visibility = View.GONE
        } else {
            dialogBinding.titleTV.text = title
            dialogBinding.titleTV.visibility = View.VISIBLE
        }
        if (description == null) {
            dialogBinding.descriptionTV.visibility = View.GONE
        } else {
            dialogBinding.descriptionTV.text = description
            dialogBinding.descriptionTV.visibility = View.VISIBLE
        }
        if (positiveButtonText == null) {
            dialogBinding.positiveBtn.visibility = View.GONE
        } else {
            dialogBinding.positiveBtn.text = positiveButtonText
            dialogBinding.positiveBtn.visibility = View.VISIBLE
            // The action code is handed to the positive handler so it can act on the request that
            // failed.
            dialogBinding.positiveBtn.setOnClickListener { onActionDialogPositive(dialog, actionCode, it) }
        }
        if (negativeButtonText == null) {
            dialogBinding.negativeBtn.visibility = View.GONE
        } else {
            dialogBinding.negativeBtn.text = negativeButtonText
            dialogBinding.negativeBtn.visibility = View.VISIBLE
            dialogBinding.negativeBtn.setOnClickListener {
                dialog.dismiss()
                // Only finishOnCancelCode closes the activity. The error dialogs raised in
                // onRequestError pass their own codes, so Cancel there just dismisses.
                if (actionCode == ApiConstants.finishOnCancelCode()) {
                    finish()
                }
            }
        }
        dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
        dialog.setCancelable(cancelable)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

}
