/*
 * Runs a two-step check before a tag replacement. The user enters a vehicle number, which
 * VehicleValidation checks. If the vehicle is allowed, an OTP is requested, and the OTP the user
 * then enters is verified. A successful verification opens TagReplacementActivity. requestOtp
 * stores the transaction number, record id, request id and vehicle number from the send-OTP
 * response, and verify reads them back, so verification depends on an earlier successful send.
 * Every API call runs on the io scheduler, delivers its result on the main thread, and is tracked
 * in one CompositeDisposable that onDestroy clears.
 */
package com.norbevel.norbevel.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.databinding.ActivityTagReplacementVerificationBinding
import com.norbevel.norbevel.util.AppConstants
import com.norbevel.norbevel.util.AppUtil
import com.norbevel.norbevel.util.PreferenceHelper
import com.norbevel.norbevel.util.VehicleValidation

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.Date

class TagReplacementVerificationActivity : AppCompatActivity(), VehicleValidation.VehicleValidationListener {

    private lateinit var binding: ActivityTagReplacementVerificationBinding
    /**
     * Holds all three request subscriptions so that onDestroy can dispose any still in flight.
     */
    private val disposables = CompositeDisposable()

    /**
     * These fields are empty strings until requestOtp succeeds. verify then sends txnNO and
     * requestId, and forwards verifiedVehicleNumber, requestId and recordId to the next screen.
     */
    var verifiedVehicleNumber = ""
    var phoneNumber = ""
    var idfcAgentEntityId = ""
    var txnNO = ""
    var requestId = ""
    var recordId = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTagReplacementVerificationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.ivBack.setOnClickListener { onBackPressed() }

        binding.btnOtp.setOnClickListener {
            // Only emptiness is checked here. The format and the permission checks are left to
            // VehicleValidation, which reports back through onVehicleVerified.
            if (binding.etVehno.text.isNotEmpty()) {
                validateVehicleNumber()
                AppUtil.hideKeyboardFrom(this, it)
            } else {
                Toast.makeText(this, "Please enter a valid vehicle number", Toast.LENGTH_SHORT)
                    .show()
            }

        }

        binding.btnVerify.setOnClickListener {
            AppUtil.hideKeyboardFrom(this, it)
            verify()
        }
    }

    private fun validateVehicleNumber() {
        // Passing this as the listener routes the outcome to onVehicleVerified, and the progress
        // overlay and parent layout are handed over for it to use while validating.
        VehicleValidation(
            binding.etVehno.text.toString(),
            AppConstants.IDFC_BANK_ID,
            this,
            binding.flProgressbar,
            binding.clParent,
            false
        ).validate()
    }

    /**
     * An OTP is requested only when validation allows the vehicle. Otherwise the returned message
     * is shown in an alert.
     */
    override fun onVehicleVerified(isVehicleAllowed: Boolean, message: String) {
        if (!isVehicleAllowed) {
            AppUtil.showAlertDialog(this, message, "Vehicle Validation")
        } else {
            requestOtp()
        }
    }

    /**
     * Sends the OTP the user typed along with txnNO and requestId from the last send-OTP response,
     * so the values it sends come from a prior requestOtp.
     */
    private fun verify() {
        val apiService = ApiService.create()
        binding.flProgressbar.visibility = View.VISIBLE
        disposables.add(
            apiService.tagReplacementVerifyOtp(
                AppConstants.IDFC_RECHARGE_ENTITY_ID,
                txnNO,
                binding.etOtp.text.toString(),
                getCurrentDateTime(),
                requestId
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {
                        binding.flProgressbar.visibility = View.GONE
                        // The success flag is compared as the text "true", not as a boolean.
                        if (it.success == "true") {
                            val intent =
                                Intent(this, TagReplacementActivity::class.java)
                            // Forwards the number saved when the OTP was sent, not the field's
                            // current text, so later edits to the field are not passed on.
                            intent.putExtra("VEH_NO", verifiedVehicleNumber)
                            intent.putExtra("REQUEST_ID", requestId)
                            intent.putExtra("RECORD_ID", recordId)

                            startActivity(intent)

                            // Finishing removes this form from the back stack once verification
                            // has passed.
                            finish()

                        } else {
                            Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                        }
                    },
                    {
                        binding.flProgressbar.visibility = View.GONE
                        Toast.makeText(this, "Error fetching data", Toast.LENGTH_SHORT).show()
                    }
                )
        )
    }

    /**
     * Builds a 14-character local timestamp with no separators: 2 digits each for day and month, 4
     * for the year, then 2 each for the 24-hour hour, minute and second.
     */
    private fun getCurrentDateTime(): String {
        val sdf = SimpleDateFormat("ddMMyyyyHHmmss")
        return sdf.format(Date())
    }

    private fun requestOtp() {
        val apiService = ApiService.create()
        binding.flProgressbar.visibility = View.VISIBLE
        disposables.add(
            apiService.tagReplacementSendOtp(
                AppConstants.IDFC_RECHARGE_ENTITY_ID,
                binding.etMobileNo.text.toString(),
                getCurrentDateTime(),
                "",
                binding.etVehno.text.toString()
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {
                        binding.flProgressbar.visibility = View.GONE
                        if (it.success == "true") {
                            // Keeps the identifiers that verify and the next screen need, taken
                            // from this successful response.
                            txnNO = it.data.txnNo
                            recordId = it.id.toString()
                            requestId = it.request_id.toString()

                            // Records the vehicle number as it was when the OTP was sent.
                            verifiedVehicleNumber = binding.etVehno.text.toString()
                            binding.llOtp.visibility = View.VISIBLE
                            // Shows the OTP section and clears any earlier entry, so a resend
                            // starts blank.
                            binding.etOtp.setText("")

                        } else {
                            Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                        }
                    },
                    {
                        binding.flProgressbar.visibility = View.GONE
                        Toast.makeText(this, it.localizedMessage, Toast.LENGTH_SHORT).show()
                    }
                )
        )
    }

    /**
     * Reads the stored agent id, using an empty string if it is absent. On success it stores
     * idfcAgentEntityId and then requests the OTP.
     */
    private fun validateAgentId() {
        val apiService = ApiService.create()
        binding.flProgressbar.visibility = View.VISIBLE
        disposables.add(
            apiService.fastagValidateAgentId(
                PreferenceHelper.getUserSP(this)
                    .getString(PreferenceHelper.AGENT_ID, "")!!
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {
                        binding.flProgressbar.visibility = View.GONE
                        if (it.success == "true") {
                            idfcAgentEntityId = it.data.idfc_agent_entity_id
                            requestOtp()
                        } else {
                            Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                        }
                    },
                    {
                        binding.flProgressbar.visibility = View.GONE
                        Toast.makeText(this, "Error validating agent id", Toast.LENGTH_SHORT).show()
                    }
                )
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing pending requests keeps their callbacks from running against a destroyed
        // activity and its binding.
        disposables.clear()
    }
}
