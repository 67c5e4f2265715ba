package com.norbevel.norbevel.activity

import android.graphics.Bitmap
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.cashfree.pg.core.api.callback.CFCheckoutResponseCallback
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.databinding.ActivityIdfcV4Step3Binding
import com.norbevel.norbevel.util.AppConstants
import com.norbevel.norbevel.util.AppUtil
import com.norbevel.norbevel.util.PreferenceHelper
import com.razorpay.PaymentResultWithDataListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MultipartBody

/**
 * The three upload methods send the same customer and address fields to the onboarding API. They
 * differ in which document fields they fill and in what happens after a successful response.
 */
class IdfcV4Step3Activity : AppCompatActivity(), CFCheckoutResponseCallback,
    PaymentResultWithDataListener {
    
    private lateinit var binding: ActivityIdfcV4Step3Binding
    /**
     * The multipart parts are nullable because the digital flow passes null for every file part.
     */
    private var docBackPart: MultipartBody.Part? = null
    private var docFrontPart: MultipartBody.Part? = null
    private var mIdFrontBitmap: Bitmap? = null
    private var mPanBitmap: Bitmap? = null
    private var panFrontPart: MultipartBody.Part? = null
    private var gender: String? = null
    private var dob: String? = null
    private var gstNumber: String? = null
    private var email: String? = null
    private var buildingNo: String? = null
    private var buildingName: String? = null
    private var street: String? = null
    private var area: String? = null
    /**
     * Sent as idfc_journey_id in all three onboarding requests.
     */
    private var journeyId: String? = null


    private fun uploadDetailsManual() {
        // The vrn value is either a registration number or a chassis number, depending on the type
        var vrn = ""
        var chasis = ""
        // If type is neither "VRN" nor "CHASSIS", both vehicle_no and chassis_no go out as empty
        // strings.
        if (type == "VRN") {
            vrn = this.vrn
        } else if (type == "CHASSIS") {
            chasis = this.vrn
        }

        var doc_type = ""
        var id_doc_type = ""
        // Position 0 of spinnerDocument counts as no document chosen. In that case doc_type and
        // doc_subtype are sent as empty strings rather than being left out.
        if (binding.spinnerDocument.selectedItemPosition != 0) {
            doc_type = "IDN"
            id_doc_type = binding.spinnerDocument.selectedItem.toString()
        }


        // Position 0 of spinnerOnboardType maps to "NKYC", and every other position maps to "KYC".
        // Reordering the spinner entries changes the mode that gets sent.
        val kyc_mode = if (binding.spinnerOnboardType.selectedItemPosition == 0) {
            "NKYC"
        } else {
            "KYC"
        }
        // The progress overlay is shown before the request and hidden again in both the success
        // and the error callback.
        binding.flProgressbar.visibility = View.VISIBLE
        val apiService = ApiService.createApiService(AppConstants.BASE_URL)
        // Adding the subscription to disposable ties its lifetime to whatever clears that
        // container.
        disposable.add(
            apiService.idfcV4CustomerOnboardManual(
                idfc_entity_id = getRequestBody(entityId),
                idfc_journey_id = getRequestBody(journeyId),
                idfc_request_time = getRequestBody(AppUtil.getCurrentDateTime()),
                idfc_channel = getRequestBody("CU"),
                kyc_mode = getRequestBody(kyc_mode),
                gender = getRequestBody(gender),
                date_of_birth = getRequestBody(dob),
                gstin = getRequestBody(gstNumber),
                consent = getRequestBody(userConsent),
                first_name = getRequestBody(firstName),
                middle_name = getRequestBody(middleName),
                last_name = getRequestBody(lastName),
                email = getRequestBody(email),
                mobile_no = getRequestBody(phoneNumber),
                building_no = getRequestBody(buildingNo),
                building_name = getRequestBody(buildingName),
                street = getRequestBody(street),
                area = getRequestBody(area),
                city = getRequestBody(binding.etDistrict.text.toString()),
                district = getRequestBody(binding.etDistrict.text.toString()),
                state = getRequestBody(binding.etState.text.toString()),
                pincode = getRequestBody(binding.etPincode.text.toString()),
                doc_type = getRequestBody(doc_type),
                doc_subtype = getRequestBody(id_doc_type),
                doc_number = getRequestBody(binding.etDocNumber.text.toString()),
                referred_by = getRequestBody(agentId),
                referred_code = getRequestBody(referralCode),
                latitude = getRequestBody(PreferenceHelper.getUserSP(this@IdfcV4Step3Activity).getString(PreferenceHelper.KEY_LAT, "")!!),
                longitude = getRequestBody(PreferenceHelper.getUserSP(this@IdfcV4Step3Activity).getString(PreferenceHelper.KEY_LNG, "")!!),
                doc_front = getRequestBody(encodeImage(mIdFrontBitmap)),
                doc_back = getRequestBody(encodeImage(mIdFrontBitmap)),
                vehicle_no = getRequestBody(vrn),
                chassis_no = getRequestBody(chasis),
                doc_front_file = docFrontPart,
                pan_no = getRequestBody(binding.etPanNumber.text.toString()),
                doc_back_file = docBackPart,
                pan_front_file = panFrontPart,
                pan_front = getRequestBody(encodeImage(mPanBitmap))
            )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            { response ->
                                binding.flProgressbar.visibility = View.GONE
                                // success is compared as the string "true". Any other value, such
                                // as "false" or "True", takes the error-toast branch.
                                if (response.success == "true") {
                                    // recordId and customerId are stored on the activity before
                                    // the payment step starts.
                                    recordId = response.data.id.toString()
                                    customerId = response.data.customer_id
                                    // tagPrice is compared as a string, so only exactly "0" takes
                                    // the zero-payment path. A value like "0.00" goes to the
                                    // wallet balance check instead.
                                    if (tagPrice == "0") {
                                        hitZeroPaymentApi()
                                    } else {
                                        fetchWalletBalance()

                                    }
                                } else {
                                    Toast.makeText(
                                        this,
                                        response.message,
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            },
                            { error ->
                                binding.flProgressbar.visibility = View.GONE
                                // Network and parsing failures end here. The user sees only the
                                // throwable's localized message, which can be null.
                                error.printStackTrace()
                                Toast.makeText(
                                        this,
                                        error.localizedMessage,
                                        Toast.LENGTH_SHORT
                                ).show()
                            }
                    )
        )
    }

    /**
     * The digital flow sends no document images or files. doc_subtype and doc_number are null,
     * gstin is empty, and pan_name comes from etPanName.
     */
    private fun uploadDetailsDigital() {
        var vrn = ""
        var chasis = ""
        if (type == "VRN") {
            vrn = this.vrn
        } else if (type == "CHASSIS") {
            chasis = this.vrn
        }

        // Same position-to-mode mapping as the manual flow: 0 is "NKYC", anything else is "KYC".
        val kyc_mode = if (binding.spinnerOnboardType.selectedItemPosition == 0) {
            "NKYC"
        } else {
            "KYC"
        }
        binding.flProgressbar.visibility = View.VISIBLE
        // This flow builds its service with ApiService.create(), while the manual flow passes
        // AppConstants.BASE_URL explicitly.
        val apiService = ApiService.create()
        disposable.add(
            apiService.idfcV4CustomerOnboardDigital(
                idfc_entity_id = getRequestBody(entityId),
                idfc_journey_id = getRequestBody(journeyId),
                idfc_request_time = getRequestBody(AppUtil.getCurrentDateTime()),
                idfc_channel = getRequestBody("CU"),
                kyc_mode = getRequestBody(kyc_mode),
                gender = getRequestBody(gender),
                date_of_birth = getRequestBody(dob),
                gstin = getRequestBody(""),
                consent = getRequestBody(userConsent),
                first_name = getRequestBody(firstName),
                middle_name = getRequestBody(middleName),
                last_name = getRequestBody(lastName),
                email = getRequestBody(email),
                mobile_no = getRequestBody(phoneNumber),
                building_no = getRequestBody(buildingNo),
                building_name = getRequestBody(buildingName),
                street = getRequestBody(street),
                area = getRequestBody(area),
                city = getRequestBody(binding.etDistrict.text.toString()),
                district = getRequestBody(binding.etDistrict.text.toString()),
                state = getRequestBody(binding.etState.text.toString()),
                pincode = getRequestBody(binding.etPincode.text.toString()),
                doc_type = getRequestBody("IDN"),
                doc_subtype = null,
                doc_number = null,
                referred_by = getRequestBody(agentId),
                referred_code = getRequestBody(referralCode),
                latitude = getRequestBody(PreferenceHelper.getUserSP(this@IdfcV4Step3Activity).getString(PreferenceHelper.KEY_LAT, "")!!),
                longitude = getRequestBody(PreferenceHelper.getUserSP(this@IdfcV4Step3Activity).getString(PreferenceHelper.KEY_LNG, "")!!),
                doc_front = null,
                vehicle_no = getRequestBody(vrn),
                chassis_no = getRequestBody(chasis),
                doc_front_file = null,
                doc_back_file = null,
                pan_no = getRequestBody(binding.etPanNumber.text.toString()),
                pan_name = getRequestBody(binding.etPanName.text.toString())
            )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            { response ->
                                binding.flProgressbar.visibility = View.GONE
                                // On success only recordId is stored, not customerId. The status
                                // popup is shown instead of moving to a payment step.
                                if (response.success == "true") {
                                    recordId = response.data.id.toString()
                                    showStatusPopup()
                                } else {
                                    Toast.makeText(
                                            this,
                                            response.message,
                                            Toast.LENGTH_SHORT
                                    ).show()
                                }
                            },
                            { error ->
                                binding.flProgressbar.visibility = View.GONE
                                error.printStackTrace()
                                Toast.makeText(
                                        this,
                                        error.localizedMessage,
                                        Toast.LENGTH_SHORT
                                ).show()
                            }
                    )
        )
    }

    /**
     * The biometric flow posts to the same digital endpoint as uploadDetailsDigital. It also sends
     * the document subtype and number, the front ID image and both document file parts, while
     * pan_name is always empty.
     */
    private fun uploadDetailsBiometric() {
        var vrn = ""
        var chasis = ""
        // If type is neither "VRN" nor "CHASSIS", both vehicle identifiers are sent empty.
        if (type == "VRN") {
            vrn = this.vrn
        } else if (type == "CHASSIS") {
            chasis = this.vrn
        }

        // Same mapping as the other flows: spinner position 0 is "NKYC", every other position is
        // "KYC".
        val kyc_mode = if (binding.spinnerOnboardType.selectedItemPosition == 0) {
            "NKYC"
        } else {
            "KYC"
        }
        // Hidden again in both callbacks below, so every path that clears the overlay goes through
        // the subscription.
        binding.flProgressbar.visibility = View.VISIBLE
        val apiService = ApiService.create()
        disposable.add(
            apiService.idfcV4CustomerOnboardDigital(
                idfc_entity_id = getRequestBody(entityId),
                idfc_journey_id = getRequestBody(journeyId),
                idfc_request_time = getRequestBody(AppUtil.getCurrentDateTime()),
                idfc_channel = getRequestBody("CU"),
                kyc_mode = getRequestBody(kyc_mode),
                gender = getRequestBody(gender),
                date_of_birth = getRequestBody(dob),
                gstin = getRequestBody(""),
                consent = getRequestBody(userConsent),
                first_name = getRequestBody(firstName),
                middle_name = getRequestBody(middleName),
                last_name = getRequestBody(lastName),
                email = getRequestBody(email),
                mobile_no = getRequestBody(phoneNumber),
                building_no = getRequestBody(buildingNo),
                building_name = getRequestBody(buildingName),
                street = getRequestBody(street),
                area = getRequestBody(area),
                city = getRequestBody(binding.etDistrict.text.toString()),
                district = getRequestBody(binding.etDistrict.text.toString()),
                state = getRequestBody(binding.etState.text.toString()),
                pincode = getRequestBody(binding.etPincode.text.toString()),
                doc_type = getRequestBody("IDN"),
                doc_subtype = getRequestBody(binding.spinnerDocument.selectedItem.toString()),
                doc_number = getRequestBody(binding.etDocNumber.text.toString()),
                referred_by = getRequestBody(agentId),
                referred_code = getRequestBody(referralCode),
                latitude = getRequestBody(PreferenceHelper.getUserSP(this@IdfcV4Step3Activity).getString(PreferenceHelper.KEY_LAT, "")!!),
                longitude = getRequestBody(PreferenceHelper.getUserSP(this@IdfcV4Step3Activity).getString(PreferenceHelper.KEY_LNG, "")!!),
                doc_front = getRequestBody(encodeImage(mIdFrontBitmap)),
                vehicle_no = getRequestBody(vrn),
                chassis_no = getRequestBody(chasis),
                doc_front_file = docFrontPart,
                doc_back_file = docBackPart,
                pan_no = getRequestBody(binding.etPanNumber.text.toString()),
                pan_name = getRequestBody("")
            )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            { response ->
                                binding.flProgressbar.visibility = View.GONE
                                // Like the digital flow, this stores only recordId and opens the
                                // status popup, with no payment step.
                                if (response.success == "true") {
                                    recordId = response.data.id.toString()
                                    showStatusPopup()
                                } else {
                                    Toast.makeText(
                                            this,
                                            response.message,
                                            Toast.LENGTH_SHORT
                                    ).show()
                                }
                            },
                            { error ->
                                binding.flProgressbar.visibility = View.GONE
                                // The stack trace goes to the log, and the toast shows the
                                // throwable's localized message.
                                error.printStackTrace()
                                Toast.makeText(
                                        this,
                                        error.localizedMessage,
                                        Toast.LENGTH_SHORT
                                ).show()
                            }
                    )
        )
    }


}
