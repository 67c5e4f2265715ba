package com.norbevel.norbevel.activity

import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.cashfree.pg.core.api.callback.CFCheckoutResponseCallback
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.databinding.ActivityIdfcV4Step3Binding
import com.norbevel.norbevel.model.PanDetailsData
import com.norbevel.norbevel.model.PanDetailsResponse
import com.norbevel.norbevel.util.AppUtil
import com.norbevel.norbevel.util.PreferenceHelper
import com.razorpay.PaymentResultWithDataListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat

class IdfcV4Step3Activity : AppCompatActivity(), CFCheckoutResponseCallback, PaymentResultWithDataListener {

    private lateinit var binding: ActivityIdfcV4Step3Binding
    private var journeyId: String = ""
    private var formKycFlag: String = ""
    private var existingCustomerId: String = ""
    private var existingName: String = ""
    private var existingPhoneNumber: String = ""
    private var existingOnboardType: String = ""


    private fun onPanDetailsLoaded(response: PanDetailsResponse) {
        binding.flProgressbar.visibility = View.GONE
        val data: PanDetailsData = response.data
        data.firstName?.let { binding.etFirstName.setText(it) }
        data.lastName?.let { binding.etLastName.setText(it) }
        data.middleName?.let { binding.etMiddleName.setText(it) }
        // A name returned from the PAN lookup is locked against editing. onPanDetailsError unlocks
        // it.
        data.name?.let { binding.etPanName.setText(it); binding.etPanName.isFocusable = false }

        // A gender other than "Male" or "Female" leaves the spinner where it was.
        data.gender?.let { gender ->
            when (gender) {
                "Male" -> binding.spinnerGender.setSelection(0)
                "Female" -> binding.spinnerGender.setSelection(1)
            }
        }

        data.dateOfBirth?.let { dob ->
            if (data.dateOfBirth.isNotEmpty()) {
                val outputFormat = SimpleDateFormat("dd/MM/yyyy")
                val inputFormat = SimpleDateFormat("dd-MM-yyyy")
                // The date must be in dd-MM-yyyy form. For example, "05-03-1990" is shown as
                // "05/03/1990". Any other form makes parse throw a ParseException.
                val date = inputFormat.parse(dob)
                binding.etDob.setText(outputFormat.format(date))
            }
        }

        data.address.street?.let { binding.etStreet.setText(it) }
        data.address.city?.let { binding.etDistrict.setText(it) }
        data.address.pincode?.let { binding.etPincode.setText(it) }
    }


    private fun onPanDetailsError(e: Throwable) {
        // Unlock the name field, since an earlier successful lookup may have locked it.
        binding.etPanName.isFocusable = true
        // Clear the values an earlier lookup filled in, so they are not kept after a failed one.
        clearPanData()
        binding.flProgressbar.visibility = View.GONE
        AppUtil.errorParser(e,this)
    }

    private fun clearPanData() {
        binding.etFirstName.setText("")
        binding.etLastName.setText("")
        // Position 0 is the same entry that "Male" selects.
        binding.spinnerGender.setSelection(0)
        binding.etStreet.setText("")
        binding.etStreet.setText("")
        binding.etDob.setText("")
        binding.etPincode.setText("")
        binding.etDistrict.setText("")
        binding.etState.setText("")
    }


    private fun onboardExistingCustomer() {
        val indexOfSpaceFirstName: Int
        val firstName: String
        val vrn:String
        val chassis:String




        // First word of the existing customer's name
        if (existingName.contains(" ")) {
            indexOfSpaceFirstName = existingName.indexOf(" ")
            firstName = existingName.substring(0, indexOfSpaceFirstName)
        } else {
            firstName = existingName
            // With no space in the name, the index is the full length, so the whole name becomes
            // the first name.
            indexOfSpaceFirstName = firstName.length
        }



        // The single value in this.vrn is sent as the VRN or as the chassis number, depending on
        // type. Any other type sends both as empty strings.
        if (type == "VRN") {
            vrn = this.vrn
            chassis = ""
        } else if(type == "CHASSIS"){
            chassis = this.vrn
            vrn = ""
        }
        else {
            vrn = ""
            chassis = ""
        }

        val onboardTypePosition: Int = binding.spinnerOnboardType.selectedItemPosition
        binding.flProgressbar.visibility = View.VISIBLE
        disposable.add(
            ApiService.create()
                .idfcV4ExistingCustomerOboard(journeyId,existingOnboardType,firstName,"",existingPhoneNumber,agentId,referralCode,
                PreferenceHelper.getUserSP(this).getString(PreferenceHelper.KEY_LAT, "")!!,
                    PreferenceHelper.getUserSP(this).getString(PreferenceHelper.KEY_LNG, "")!!,vrn,chassis,entityId,existingCustomerId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(
                    { result ->
                        binding.flProgressbar.visibility = View.GONE
                        // Success is the string "true", not a boolean.
                        if (result.success == "true") {
                            recordId = result.data.id.toString()
                            // Only the exact string "0" goes to the zero-payment call. Any other
                            // price, including "0.00", checks the wallet balance.
                            if (tagPrice == "0") {
                                hitZeroPaymentApi()
                            } else {
                                fetchWalletBalance()
                            }
                        } else {
                            Toast.makeText(this, result.message, Toast.LENGTH_SHORT).show()
                        }
                    },
                    { e ->
                        binding.flProgressbar.visibility = View.GONE
                        e.printStackTrace()
                        Toast.makeText(
                            this,
                            e.localizedMessage,
                            Toast.LENGTH_SHORT
                        ).show()
                    })

        )
    }

    private fun setFields() {
        // Only the flags "min", "full", "digital" and "biometric" change labels. Any other value
        // keeps the layout's labels.
        if (formKycFlag == "min") {
            binding.tvPanNumber.text = "Pan Number (Optional)"
            binding.tvPanImage.text = "Pan Card Image (Optional)"
            binding.tvDocument.text = "Choose ID proof document*"
            binding.tvDocumentImage.text = "Document Image*"
            binding.tvDocumentNumber.text = "Document Number*"
        }
        if (formKycFlag == "full") {
            binding.tvPanNumber.text = "Pan Number*"
            binding.tvPanImage.text = "Pan Card Image*"
            binding.tvDocument.text = "Choose ID proof document*"
            binding.tvDocumentImage.text = "Document Image*"
            binding.tvDocumentNumber.text = "Document Number*"
        }
        // Digital and biometric KYC hide the document and image inputs and show the date of birth
        // field.
        if (formKycFlag == "digital" || formKycFlag == "biometric") {
            binding.tvPanImage.visibility = View.GONE
            binding.llPanImage.visibility = View.GONE
            binding.tvDocument.visibility = View.GONE
            binding.spinnerDocument.visibility = View.GONE
            binding.tvDocumentNumber.visibility = View.GONE
            binding.etDocNumber.visibility = View.GONE
            binding.tvDocumentImage.visibility = View.GONE
            binding.llDocImage.visibility = View.GONE
            binding.tvDob.visibility = View.VISIBLE
            binding.etDob.visibility = View.VISIBLE
            binding.llTvSides.visibility = View.GONE
            binding.tvPanNumber.text = "Pan Number"
            binding.tvPanImage.text = "Pan Card Image (Optional)"
            binding.tvDocument.text = "Choose ID proof document (Optional)"
            binding.tvDocumentImage.text = "Document Image (Optional)"
            binding.tvDocumentNumber.text = "Document Number*"
        }
    }

}
