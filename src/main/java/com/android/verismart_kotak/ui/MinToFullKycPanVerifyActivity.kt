/*
 * Shows an existing customer's name, PAN and date of birth, then on submit runs three server
 * checks in a fixed chain: an NCIF check, then a dedupe check, then PAN verification. Each request
 * is posted through ApiClient with this activity as the observer. onResponse routes each reply by
 * its apiIndex and starts the next request only when the current one passes, so the order never
 * changes. The loading dialog opened on submit is shared by the whole chain. It is closed when a
 * step fails, when verification answers, or in onError, whose dialog can re-issue the request that
 * failed. A successful verification passes the responses and customer data on to
 * PanVerifiedActivity.
 */
package com.android.verismart_kotak.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.android.verismart_kotak.R
import com.android.verismart_kotak.models.kotak.CustomerVerifyObject
import com.android.volley.VolleyError
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.syrazo.ApiClient
import com.syrazo.ApiConstants
import com.syrazo.ApiObserver
import com.syrazo.AppConstants
import com.syrazo.AppUtils2
import com.syrazo.GenericAlertDialogBinding
import com.syrazo.LoadingDialog
import com.syrazo.MinToFullKycPanVerifyBinding
import com.syrazo.UrlConstants

import org.json.JSONObject

import java.util.UUID

class MinToFullKycPanVerifyActivity : AppCompatActivity(), ApiObserver {

    private lateinit var binding: MinToFullKycPanVerifyBinding
    /**
     * Filled in onCreate from the EXISTING_CUSTOMER_DATA extra. It must be set before
     * populateCustomerDetails runs and before a successful verification serializes it again.
     */
    private lateinit var existingCustomerJson: CustomerVerifyObject.Data
    /**
     * Stays null until the first submit. Every dismissal uses a safe call, so an error that
     * arrives with no dialog open does not throw.
     */
    private var progressDialog: LoadingDialog? = null
    /**
     * Stays empty until a dedupe reply with error_flag "N" sets it. It is read only when
     * verification succeeds and is forwarded as the CRN extra.
     */
    private var bcifId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MinToFullKycPanVerifyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val customerData = intent.getStringExtra(AppConstants.EXISTING_CUSTOMER_DATA)

        // Parsing has to happen before populateCustomerDetails, because that method reads the
        // lateinit field.
        existingCustomerJson = GsonBuilder().create().fromJson(customerData, CustomerVerifyObject.Data::class.java)

        populateCustomerDetails()

        // Each tap opens a new loading dialog, replaces the stored reference and restarts the
        // chain from the NCIF step.
        binding.submitBTN.setOnClickListener {
            progressDialog = LoadingDialog.show(this, getString(R.string.please_wait),"verifying PAN...")
            requestNcif()

        }
    }

    private fun populateCustomerDetails() {
        // The middle name is used only when it is non-null and non-empty. For example, "A", "B",
        // "C" gives "A B C", while an empty middle name gives "A C" with no double space.
        if (existingCustomerJson.CUSTMIDDLENAME != null && existingCustomerJson.CUSTMIDDLENAME!!.isNotEmpty()) {
            binding.tvName.text = existingCustomerJson.CUSTFIRSTNAME + " " +  existingCustomerJson.CUSTMIDDLENAME + " " +  existingCustomerJson.CUSTLASTNAME

        } else {
            binding.tvName.text =  existingCustomerJson.CUSTFIRSTNAME + " " +existingCustomerJson.CUSTLASTNAME

        }
        // All three requests and the forwarded PAN data read the PAN back from this view, so this
        // text is the PAN value used for every call.
        binding.tvPan.text =   existingCustomerJson.CUSTPAN

        binding.tvDob.text = existingCustomerJson.CUSTDOB
    }

    private fun requestNcif() {
        val dataJson = JSONObject()

        dataJson.put("srcAppCd", "verismart")
        // A fresh random UUID is made on every call, so a retry sends a new refNo.
        dataJson.put("refNo", UUID.randomUUID())
        dataJson.put("pan", binding.tvPan.text.toString())


        // The PAN_NCIF index tells onResponse and onError which step this reply belongs to. The
        // device query string is appended to the NCIF URL.
        ApiClient.getOrCreate(this).postJsonWithAuth(
            ApiConstants.PAN_NCIF,
            dataJson,
            this,
            UrlConstants.getNcifCheckUrl() + AppUtils2.getDeviceQuery(),
            ""
        )
    }

    /**
     * Runs only after the NCIF reply returns returnValue "N", or from the Retry button after a
     * dedupe error.
     */
    private fun checkDedupe() {
        val dataJson = JSONObject()
        dataJson.put("sourceAppCode",  AppConstants.SOURCE_APP_ID)
        dataJson.put("reqId", UUID.randomUUID())
        dataJson.put("actionType", "DEDUP_CHECK")
        dataJson.put("partyType", "I")
        dataJson.put("pan", binding.tvPan.text.toString())
        // Unlike the other two requests, the dedupe URL has no device query appended.
        ApiClient.getOrCreate(this)
            .postJsonWithAuth(
                ApiConstants.PAN_DEDUPE,
                dataJson,
                this,
                UrlConstants.getDedupeUrl(),
                ""
            )
    }

    /**
     * This is the last step of the chain. It runs after a dedupe reply with error_flag "N", or
     * from Retry.
     */
    private fun verifyPan() {
        val dataJson = JSONObject()

        dataJson.put("sourceAppId", AppConstants.SOURCE_APP_ID)
        dataJson.put("reqId",  UUID.randomUUID())
        dataJson.put("panNo", binding.tvPan.text.toString())
        dataJson.put("version", "2")


        ApiClient.getOrCreate(this)
            .postJsonWithAuth(
                ApiConstants.PAN_VERIFY,
                dataJson,
                this,
                UrlConstants.getPanVerifyUrl() + AppUtils2.getDeviceQuery(),
                ""
            )
    }


    /**
     * Routes by apiIndex alone and ignores the success flag. Every branch reads a "data" object
     * from the response body.
     */
    override fun onResponse(
        success: Boolean,
        apiIndex: Int,
        response: String?
    ) {
        if (apiIndex == ApiConstants.PAN_NCIF){
            val responseObject = JSONObject(response)
            // Only "N" moves on to the dedupe check. Any other value ends the chain, closes the
            // loader and shows data.resMsg as a toast.
            if (responseObject.getJSONObject("data").getString("returnValue") == "N"){
                checkDedupe()
            }else{
                progressDialog?.let { LoadingDialog.dismiss(it) }
                AppUtils2.showToast(this,responseObject.getJSONObject("data").getString("resMsg"))
            }
        }
        else if (apiIndex == ApiConstants.PAN_DEDUPE){
            val responseObject = JSONObject(response)
            // "N" stores bcif_id before calling verifyPan, so the value is ready when verification
            // succeeds. Any other flag ends the chain with the toast error_desc.
            if (responseObject.getJSONObject("data").getString("error_flag") == "N"){
                bcifId = responseObject.getJSONObject("data").getString("bcif_id")
                verifyPan()
            }else{
                progressDialog?.let { LoadingDialog.dismiss(it) }
                AppUtils2.showToast(this,responseObject.getJSONObject("data").getString("error_desc"))
            }
        }
        else if (apiIndex == ApiConstants.PAN_VERIFY) {
            // The loader is closed before the reply is examined, because verification is the final
            // step whether it passes or fails.
            progressDialog?.let { LoadingDialog.dismiss(it) }
            val responseObject = JSONObject(response)
            // Success means data.panNumber is non-empty. optString gives "" for a missing key, so
            // a reply without panNumber falls to the else branch.
            if (!TextUtils.isEmpty(responseObject.getJSONObject("data").optString("panNumber"))) {
                AppUtils2.log("pan file path", intent.getStringExtra(AppConstants.FilePaths.PAN_FILE_PATH))
                AppUtils2.log("pan response", response)

                // This data comes from the displayed views, not from the verification response.
                val panVerifiedData = JSONObject()
                panVerifiedData.put("name", binding.tvName.text.toString())
                panVerifiedData.put("panNumber", binding.tvPan.text.toString())
                panVerifiedData.put("dob", binding.tvDob.text.toString())

                AppUtils2.log("pan-data-on-proceed", panVerifiedData.toString())
                // This local intent shadows the activity's own intent from here to the end of the
                // block.
                val intent = Intent(this, PanVerifiedActivity::class.java)

                intent.putExtra(AppConstants.Responses.PAN_RESPONSE, response)
                intent.putExtra(AppConstants.EXISTING_CUSTOMER_STATUS, true)
                intent.putExtra(AppConstants.CRN, bcifId)
                intent.putExtra(AppConstants.EXISTING_CUSTOMER_DATA,Gson().toJson( existingCustomerJson))
                intent.putExtra(AppConstants.PAN_DATA, panVerifiedData.toString())
                // The PAN file path is forwarded as an empty string, not the value logged above.
                intent.putExtra(AppConstants.FilePaths.PAN_FILE_PATH, "")
                startActivity(intent)
            }
            else {
                // With no ErrorCode in data, only a generic error toast appears. With an
                // ErrorCode, a dialog shows whose single "Try Again" button only closes it and
                // does not resend anything.
                if (!responseObject.getJSONObject("data").has("ErrorCode")) {
                    AppUtils2.showErrorToast(this)
                } else {
                    showDialog(
                        "PAN not verified Successfully",
                        "Please try to verify PAN card again",
                        null,
                        "Try Again",
                        false
                    )
                }
            }
        }
    }

    /**
     * Any failed request closes the loader, then shows a non-cancelable dialog tagged with the
     * same apiIndex, so Retry re-runs just that step.
     */
    override fun onError(
        apiIndex: Int,
        error: VolleyError?
    ) {
        progressDialog?.let { LoadingDialog.dismiss(it) }
        if (apiIndex == ApiConstants.PAN_NCIF) {
            showActionDialog(
                "PAN NCIF failed",
                resources.getString(R.string.ncif_failed_msg),
                "Retry",
                "Cancel",
                false, ApiConstants.PAN_NCIF, null
            )
        }else if (apiIndex == ApiConstants.PAN_DEDUPE) {
            showActionDialog(
                "PAN dedupe failed", "PAN dedupe failed, Please try again once",
                "Retry",
                "Cancel",
                false, ApiConstants.PAN_DEDUPE, null
            )
        }  else if (apiIndex == ApiConstants.PAN_VERIFY) {
            showActionDialog(
                "PAN verification failed",
                resources.getString(R.string.pan_verification_failed),
                "Retry",
                "Cancel",
                false, ApiConstants.PAN_VERIFY, null
            )
        }
    }

    /**
     * Shows a dialog with the profile icon. A null text hides the matching view, and both buttons
     * only close the dialog.
     */
    private fun showDialog(
        title: String?,
        description: String?,
        positiveButtonText: String?,
        negativeButtonText: String?,
        isCancelable: Boolean
    ) {
        val binding: GenericAlertDialogBinding = GenericAlertDialogBinding.inflate(
            this.layoutInflater
        )
        val builder = MaterialAlertDialogBuilder(
            this
        )
            .setView(binding.root)

        val alertDialog = builder.create()

        binding.imageView.setImageDrawable(
            getDrawable(
                R.drawable.ic_profile
            )
        )
        if (title == null) {
            binding.tvTitle.visibility = View.GONE
        } else {
            binding.tvTitle.text = title
            binding.tvTitle.visibility = View.VISIBLE
        }

        if (description == null) {
            binding.tvDescription.visibility = View.GONE
        } else {
            binding.tvDescription.text = description
            binding.tvDescription.visibility = View.VISIBLE
        }

        if (positiveButtonText == null) {
            binding.btnPositive.visibility = View.GONE
        } else {
            binding.btnPositive.text = positiveButtonText
            binding.btnPositive.visibility = View.VISIBLE
            binding.btnPositive.setOnClickListener {
                alertDialog.dismiss()
            }
        }

        if (negativeButtonText == null) {
            binding.btnNegative.visibility = View.GONE
        } else {
            binding.btnNegative.text = negativeButtonText
            binding.btnNegative.visibility = View.VISIBLE
            binding.btnNegative.setOnClickListener {
                alertDialog.dismiss()
            }
        }
        // Replaces the default window background with a transparent one. The !! assumes create()
        // has produced a window.
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.setCancelable(isCancelable)
        // Tapping outside never closes the dialog; isCancelable controls only the back key.
        alertDialog.setCanceledOnTouchOutside(false)

        alertDialog.show()
    }

    /**
     * Uses the same layout with an error icon. actionId chooses which request Retry re-runs, and
     * data is not read.
     */
    private fun showActionDialog(
        title: String?,
        description: String?,
        positiveButtonText: String?,
        negativeButtonText: String?,
        isCancelable: Boolean,
        actionId: Int,
        data: String?
    ) {
        val binding: GenericAlertDialogBinding = GenericAlertDialogBinding.inflate(
            this.layoutInflater
        )
        val builder = MaterialAlertDialogBuilder(
            this
        )
            .setView(binding.root)

        val alertDialog = builder.create()

        binding.imageView.setImageDrawable(
            getDrawable(
                R.drawable.ic_error
            )
        )
        if (title == null) {
            binding.tvTitle.visibility = View.GONE
        } else {
            binding.tvTitle.text = title
            binding.tvTitle.visibility = View.VISIBLE
        }

        if (description == null) {
            binding.tvDescription.visibility = View.GONE
        } else {
            binding.tvDescription.text = description
            binding.tvDescription.visibility = View.VISIBLE
        }

        if (positiveButtonText == null) {
            binding.btnPositive.visibility = View.GONE
        } else {
            binding.btnPositive.text = positiveButtonText
            binding.btnPositive.visibility = View.VISIBLE
            binding.btnPositive.setOnClickListener {
                alertDialog.dismiss()
                // Retry the request that failed
                if (actionId == ApiConstants.PAN_NCIF) {
                    requestNcif()
                } else
                    if (actionId == ApiConstants.PAN_DEDUPE) {
                        checkDedupe()
                    }else
                        if (actionId == ApiConstants.PAN_VERIFY) {
                        verifyPan()
                    }
            }
        }

        if (negativeButtonText == null) {
            binding.btnNegative.visibility = View.GONE
        } else {
            binding.btnNegative.text = negativeButtonText
            binding.btnNegative.visibility = View.VISIBLE
            binding.btnNegative.setOnClickListener {
                alertDialog.dismiss()
                // Cancel finishes the activity only for CLOSE_ON_CANCEL. For any other actionId it
                // just closes the dialog and the user stays on this screen.
                if (actionId == ApiConstants.CLOSE_ON_CANCEL) {
                    finish()
                }
            }
        }

        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.setCancelable(isCancelable)
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()

    }

}
