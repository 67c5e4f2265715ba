package com.norbevel.norbevel.activity

import android.graphics.Bitmap
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.cashfree.pg.core.api.callback.CFCheckoutResponseCallback
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.databinding.ActivityIdfcV4Step3Binding
import com.razorpay.PaymentResultWithDataListener
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import kotlin.text.Charsets
import okhttp3.MultipartBody

class IdfcV4Step3Activity : AppCompatActivity(), CFCheckoutResponseCallback,
    PaymentResultWithDataListener {

    private var mIdFrontBitmap: Bitmap?=null
    private lateinit var binding : ActivityIdfcV4Step3Binding
    private var typeId: String?=null

    private var docFrontPart: MultipartBody.Part?=null
    private var docBackPart: MultipartBody.Part?=null
    private var panFrontPart: MultipartBody.Part?=null

    private var formKycFlag: String?=null

    private var gender: String?=null
    private var dob: String?=null
    private var email: String?=null
    private var buildingNo: String?=null
    private var buildingName: String?=null
    private var street: String?=null
    private var area: String?=null

    private fun validate(): Boolean {
        //validations
        var flag = true
        // Every check runs without returning early, so all missing fields get their error shown at
        // once. Street, names, pincode, state and district are required for every flag, including
        // unknown or null ones.
        if(formKycFlag=="full") {

            if(binding.etDob.text.isEmpty()) {
                binding.etDob.error = "Please fill this field"
                flag = false
            }

            if(binding.etEmail.text.isEmpty()) {
                binding.etEmail.error = "Please fill this field"
                flag = false
            }

            if(binding.etBuildingNo.text.isEmpty()) {
                binding.etBuildingNo.error = "Please fill this field"
                flag = false
            }

            if(binding.etBuildingName.text.isEmpty()) {
                binding.etBuildingName.error = "Please fill this field"
                flag = false
            }

            if(binding.etArea.text.isEmpty()) {
                binding.etArea.error = "Please fill this field"
                flag = false
            }

            if(panFrontPart==null) {
                binding.tvPanFront.error = "Please attach an image"
                flag = false
            }

            // The document front counts as attached if there is either an uploaded part or a
            // captured bitmap.
            if(docFrontPart==null&&mIdFrontBitmap==null) {
                binding.tvDocFront.error = "Please attach a valid image"
                flag = false
            }

            if(docBackPart==null) {
                binding.tvDocBack.error = "Please attach an image"
                flag = false
            }

            if(binding.etDocNumber.text.isEmpty()) {
                binding.etDocNumber.error = "Please fill this field"
                flag = false
            }

            if(binding.etPanNumber.text.isEmpty()) {
                binding.etPanNumber.error = "Please fill this field"
                flag = false
            }

            if(binding.spinnerDocument.selectedItemPosition==0) {
                binding.tvDocument.error = "Please fill this field"
                flag = false
            }
        } else if(formKycFlag == "min") {
            if(binding.spinnerDocument.selectedItemPosition==0) {
                binding.tvDocument.error = "Please fill this field"
                flag = false
            }

            if(binding.etDocNumber.text.isEmpty()) {
                binding.etDocNumber.error = "Please fill this field"
                flag = false
            }

            if(docFrontPart==null&&mIdFrontBitmap==null) {
                binding.tvDocFront.error = "Please attach a valid image"
                flag = false
            }

            if(docBackPart==null) {
                binding.tvDocBack.error = "Please attach an image"
                flag = false
            }
        } else if(formKycFlag=="digital"||formKycFlag=="biometric") {

            if(binding.etDob.text.isEmpty()) {
                binding.etDob.error = "Please fill this field"
                flag = false
            }
            if(binding.etPanNumber.text.isEmpty()) {
                binding.etPanNumber.error = "Please fill this field"
                flag = false
            }
        }

        if(binding.etStreet.text.isEmpty()) {
            binding.etStreet.error = "Please fill this field"
            flag = false
        }

        if(binding.etFirstName.text.isEmpty()) {
            binding.etFirstName.error = "Please fill this field"
            flag = false
        }

        if(binding.etLastName.text.isEmpty()) {
            binding.etLastName.error = "Please fill this field"
            flag = false
        }

        // The pincode must be exactly 6 characters; any other length, including empty, fails.
        if(binding.etPincode.text.length!=6) {
            binding.etPincode.error = "Please fill this field"
            flag = false
        }

        if(binding.etState.text.isEmpty()) {
            binding.etState.error = "Please fill this field"
            flag = false
        }

        if(binding.etDistrict.text.isEmpty()) {
            binding.etDistrict.error = "Please fill this field"
            flag = false
        }

        //Fill all values -- last step

        street = binding.etStreet.text.toString()

        // Placeholder values fill gender, dob and email for "min" and for any other flag,
        // including null. In that branch buildingNo, buildingName and area are left as they were.
        if(flag) {
            if(formKycFlag=="full"||formKycFlag=="digital"||formKycFlag=="biometric") {
                gender = binding.spinnerGender.selectedItem.toString()
                dob = binding.etDob.text.toString()
                email = binding.etEmail.text.toString()
                buildingNo = binding.etBuildingNo.text.toString()
                buildingName = binding.etBuildingName.text.toString()
                area = binding.etArea.text.toString()
            } else {
                gender = "Male"
                dob = "01/01/2001"
                email = "accounts@mail.example"
            }
        }

        return flag
    }

    fun showDialog(type: String)
    {
        // The type is stored before the camera or gallery is launched, so it is already set when
        // the chosen image comes back.
        typeId = type
        val builder = AlertDialog.Builder(this)
        builder.setMessage("Upload image using")
            .setCancelable(false)
            .setPositiveButton(
                "Camera"
            ) { dialog, id ->
                if(checkForCameraPermission()) {
                    captureImageFromCamera()
                }
            }
            .setNegativeButton(
                "Gallery"
            ) { dialog, id ->
                if(checkForGalleryPermission()) {
                    pickPhotoFromGallery()
                }
            }
        val alert = builder.create()
        // setCancelable(false) stops the back button from closing the dialog, but this still lets
        // a touch outside close it.
        alert.setCanceledOnTouchOutside(true)
        alert.show()
    }

    fun loadJSONFromAsset(fileName: String): Single<String> {
        val jsonString: String
        try {
            // The whole asset is read in one call into a buffer sized by available(), then decoded
            // as UTF-8.
            val stream = assets.open(fileName)
            val buffer = ByteArray(stream.available())
            stream.read(buffer)
            stream.close()
            jsonString = String(buffer, Charsets.UTF_8)
        } catch (ioException: IOException) {
            ioException.printStackTrace()
            return Single.error(Exception("Parser error"))
        }
        return Single.just(jsonString)
    }

    private fun getPincodeDetails() {
        binding.flProgressbar.visibility = View.VISIBLE
        // The subscription is added to the shared disposable, so it can be cleared along with the
        // others.
        getDisposable().add(
            ApiService.Factory_2.create().getPincodeDetails(binding.etPincode.text.toString()).observeOn(
                AndroidSchedulers.mainThread()
            ).subscribeOn(Schedulers.io()).subscribe({ data ->
                binding.flProgressbar.visibility = View.GONE
                // success is compared as the string "true"; any other value shows the server's
                // message.
                if (data.success=="true") {
                    binding.etDistrict.setText(data.data.district)
                    binding.etState.setText(data.data.state)
                } else {
                    Toast.makeText(this, data.message, Toast.LENGTH_SHORT)
                        .show()
                }
            }, { t ->
                binding.flProgressbar.visibility = View.GONE
                t.printStackTrace()
                Toast.makeText(this,t.localizedMessage, Toast.LENGTH_SHORT)
                    .show()
            })
        )
    }

}
