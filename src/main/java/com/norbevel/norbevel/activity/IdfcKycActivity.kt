/*
 * Runs a KYC upgrade for one FASTag order passed in the intent. Once the PAN and email fields pass
 * validate, it starts a customer journey, requests an OTP, shows a popup to collect it, verifies
 * it and then sends the KYC update. Each step is an RxJava network call run on the io scheduler
 * and observed on the main thread, and each success handler starts the next step, so the order is
 * fixed. The steps share state through fields: journeyId from the first call and otpId from the
 * OTP request must be set before verification and the update use them.
 */
package com.norbevel.norbevel.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.norbevel.norbevel.R
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.databinding.AcitvityIdfcKycBinding
import com.norbevel.norbevel.model.ApiResponse
import com.norbevel.norbevel.model.FastagOrderModel
import com.norbevel.norbevel.model.IdfcCustomerInitiateResponse
import com.norbevel.norbevel.model.IdfcV4RequestOtpBody
import com.norbevel.norbevel.model.IdfcV4VerifyOtpBody
import com.norbevel.norbevel.model.IdfcV4VerifyOtpResponse
import com.norbevel.norbevel.model.IdfcinitiateCustomerBody
import com.norbevel.norbevel.util.AppConstants
import com.norbevel.norbevel.util.AppUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class IdfcKycActivity : AppCompatActivity() {

    private lateinit var binding: AcitvityIdfcKycBinding
    /**
     * Set in onCreate from the "RECORD" extra; the cast throws if that extra is missing or holds
     * another type.
     */
    lateinit var fastag: FastagOrderModel
    /**
     * Registration identifier sent to the initiate call; it stays empty, and so does regType, when
     * the order has neither a vehicle number nor a chassis handle.
     */
    private var vrn: String = ""
    private var mobileNumber = ""
    /**
     * Filled by requestOtp on success and sent with the code in verifyOtp; a resend replaces it
     * with the newer value.
     */
    private var otpId = ""
    private var customerId = ""
    /**
     * Filled by initiateCustomer on success; requestOtp, verifyOtp and udpateKyc all send it.
     */
    private var journeyId = ""
    private var regType = ""
    /**
     * Chosen in udpateKyc from kyc_type; for any other kyc_type it keeps its previous value, which
     * starts empty.
     */
    private var action = ""
    /**
     * Holds every subscription started by the four network steps.
     */
    var disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AcitvityIdfcKycBinding.inflate(layoutInflater)
        setContentView(binding.root)
        fastag = this.intent.getSerializableExtra("RECORD") as FastagOrderModel
        customerId = fastag.customer_id
        // A vehicle number takes precedence. The chassis branch runs only when vehicle_no is null
        // or empty, so vehicle_no "" with a non-empty chassis_fastag_handle gives regType
        // "ChassisNo".
        if (fastag.vehicle_no != null && fastag.vehicle_no != "") {
            regType = "VehicleNo"
            vrn = fastag.vehicle_no
        } else if (fastag.chassis_fastag_handle != null && fastag.chassis_fastag_handle != "") {
            regType = "ChassisNo"
            vrn = fastag.chasis_no
        }
        binding.tvInfo.setOnClickListener { view: View? ->
            val browserIntent = Intent(
                Intent.ACTION_VIEW, Uri.parse(
                    AppConstants.IDFC_KYC_INFO_URL
                )
            )
            startActivity(browserIntent)
        }
        mobileNumber = fastag.phone_no
        binding.ivBack.setOnClickListener { view: View? -> finish() }
        // Submitting starts the whole chain only if validate passes; otherwise the failing fields
        // show their errors and a toast appears.
        binding.btnSubmit.setOnClickListener { view: View? ->
            if (validate()) {
                initiateCustomer()
            } else {
                Toast.makeText(applicationContext, "Please fill all the fields", Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun showProgressbar () {
        binding.flProgressbar.visibility = View.VISIBLE
    }

    fun hideProgressbar () {
        binding.flProgressbar.visibility = View.GONE
    }

    /**
     * First step: registers the customer journey with the phone number, regType and vrn. On
     * success it stores journeyId and moves on to requestOtp; otherwise it shows the server
     * message and stops.
     */
    private fun initiateCustomer () {
        showProgressbar()
        val apiService: ApiService = ApiService.Factory.createApiService(AppConstants.BASE_URL)
        disposables.add(apiService.idfcV4InitateCustomer(IdfcinitiateCustomerBody(mobileNumber,
            regType,
            AppUtil.getCurrentDateTime(),
            vrn, fastag.chasis_no))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { response: IdfcCustomerInitiateResponse ->
                    hideProgressbar()
                    if (response.success == "true") {
                        journeyId = response.data.journeyId
                        requestOtp()
                    } else {
                        Toast.makeText(applicationContext, response.message, Toast.LENGTH_SHORT).show()
                    }
                }
            ) { e: Throwable? ->
                hideProgressbar()
                e!!.printStackTrace()
            })
    }

    /**
     * Second step, also reused by the popup's resend button. It needs journeyId from
     * initiateCustomer, and on success it stores otpId and opens the OTP popup.
     */
    private fun requestOtp() {
        showProgressbar()
        val apiService = ApiService.Factory.create()
        disposables.add(apiService.idfcV4RequestOtpUat(IdfcV4RequestOtpBody(customerId,
            journeyId,
            fastag.phone_no,
            AppUtil.getCurrentDateTime()))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { response ->
                    hideProgressbar()
                    if (response.success == "true") {
                        otpId = response.data.otpId
                        showOtpPopup()
                    } else {
                        Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
                    }
                }
            ) { e: Throwable? ->
                hideProgressbar()
                e!!.printStackTrace()
            })
    }

    /**
     * Builds a popup that fills the screen (-1 is MATCH_PARENT for both sizes). Its buttons either
     * dismiss it and request a new OTP, or, for a six-character entry, dismiss it and verify that
     * code. Showing is posted to the container's message queue instead of being done at once.
     */
    private fun showOtpPopup() {
        AppUtil.hideKeyboardFrom(this, binding.llVrnContainer)
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popOtpView = inflater.inflate(R.layout.pop_otp, null)
        val window = PopupWindow(popOtpView, -1, -1, true)
        val btnResend = popOtpView.findViewById<Button>(R.id.popOtpBtnResend)
        val btnVerify = popOtpView.findViewById<Button>(R.id.popOtpBtnVerify)
        btnResend.setOnClickListener { view: View? ->
            window.dismiss()
            requestOtp()
        }
        btnVerify.setOnClickListener { view: View? ->
            if (popOtpView.findViewById<EditText>(R.id.popOtpEtOtp).text.length == 6) {
                window.dismiss()
                verifyOtp(popOtpView.findViewById<EditText>(R.id.popOtpEtOtp).text.toString())
            } else {
                Toast.makeText(this, "Enter Valid OTP", Toast.LENGTH_SHORT).show()
            }
        }
        window.animationStyle = R.style.popup_window_animation
        binding.llVrnContainer.post {
            window.showAtLocation(
                binding.llVrnContainer,
                Gravity.CENTER,
                10,
                10
            )
        }
    }

    /**
     * Third step: sends the entered code with otpId and journeyId. Only a success value of "true"
     * leads on to udpateKyc; a rejected code or a network error ends the flow with a toast and no
     * new popup.
     */
    private fun verifyOtp (otp: String) {
        showProgressbar()
        val apiService = ApiService.Factory.create()
        disposables.add(apiService.idfcV4VerifyOtpUat(
            IdfcV4VerifyOtpBody(customerId, journeyId, fastag.phone_no, otp, otpId, AppUtil.getCurrentDateTime(), "8514386")
            ).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { response: IdfcV4VerifyOtpResponse ->
                    hideProgressbar()
                    if (response.success == "true") {
                        udpateKyc()
                    } else {
                        Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
                    }
                }
            ) { e: Throwable? ->
                hideProgressbar()
                e!!.printStackTrace()
                Toast.makeText(this, "Unable to verify OTP", Toast.LENGTH_SHORT).show()
            }
        )
    }

    /**
     * Final step: maps kyc_type "KYC" to "KYC2EKYC" and "NKYC" to "NKYC2EKYC", then sends the
     * order id, journey, entity and customer ids along with the email and PAN read from the fields
     * at this moment. Success closes the activity. Failure leaves it open, and submitting again
     * restarts from initiateCustomer.
     */
    private fun udpateKyc() {
        if (fastag.kyc_type == "KYC") {
            action = "KYC2EKYC"
        } else if (fastag.kyc_type == "NKYC") {
            action = "NKYC2EKYC"
        }
        showProgressbar()
        val apiService = ApiService.Factory.create()
        disposables.add(apiService.idfcV4UpdateKycUat(fastag.id.toString(),
            journeyId, AppUtil.getCurrentDateTime(), fastag.idfc_entity_id, customerId, action, binding.etEmail.text.toString(), binding.etPanNumber.text.toString())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { response: ApiResponse ->
                    hideProgressbar()
                    if (response.success == "true") {
                        Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
                        finish()
                    } else {
                        Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
                    }
                }
            ) { e: Throwable? ->
                hideProgressbar()
                e!!.printStackTrace()
                Toast.makeText(this, "Unable to update KYC", Toast.LENGTH_SHORT).show()
            }
        )
    }

    /**
     * Shows a status popup that fills the screen, placed over the container in the same way as the
     * OTP popup.
     */
    private fun showStatusPopup() {
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView = inflater.inflate(R.layout.pop_idfc_kyc_status, null)
        val window = PopupWindow(popupView, -1, -1, true)
        window.animationStyle = R.style.popup_window_animation
        popupView.findViewById<Button>(R.id.btn_check_status).setOnClickListener {

        }
        binding.llVrnContainer.post { window.showAtLocation(binding.llVrnContainer, Gravity.CENTER, 10, 10) }
    }

    /**
     * Checks both fields instead of stopping at the first failure, so every invalid field gets its
     * error marker. Email must be non-empty and pass AppUtil.isEmailValid, while PAN is only
     * checked for being non-empty.
     */
    private fun validate (): Boolean {
         var allFilled = true
        if (binding.etPanNumber.text.length == 0) {
            allFilled = false
            binding.etPanNumber.error = "Please fill this field"
        }
        if (binding.etEmail.text.length == 0 || !AppUtil.isEmailValid(binding.etEmail.text.toString())) {
            allFilled = false
            binding.etEmail.error = "Please fill this field"
        }
        return allFilled
    }
}
