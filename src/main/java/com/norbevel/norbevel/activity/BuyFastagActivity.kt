/*
 * Drives a two-step tag purchase form followed by a card payment. The vehicle step uploads the
 * vehicle number, two registration-card photos and a referral code. The server returns an id,
 * which is kept and sent with the personal step: name, gender, birth date, contact details and an
 * identity document. A successful personal step asks the server for a Razorpay order for tagPrice
 * and opens Checkout; the Checkout callbacks report the result to the server and move on to the
 * next screen. Photos for four slots come from the camera or the gallery, with typeId naming the
 * slot, so it must be set before any permission, capture or result callback runs, and every
 * network call runs on the io scheduler, delivers on the main thread and shows a progress layout
 * meanwhile.
 */
package com.norbevel.norbevel.activity

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.util.Patterns
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ScrollView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.norbevel.norbevel.R
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.util.AppConstants
import com.norbevel.norbevel.util.AppUtil
import com.razorpay.Checkout
import com.razorpay.PaymentData
import com.razorpay.PaymentResultWithDataListener

import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import kotlinx.android.synthetic.main.activity_buy_fastag.*

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

/**
 * Implements PaymentResultWithDataListener so Checkout, opened with this activity in startPayment,
 * reports back through onPaymentSuccess and onPaymentError.
 */
class BuyFastagActivity : AppCompatActivity(), PaymentResultWithDataListener {

    /**
     * Permission sets requested by checkForCameraPermission and checkForGalleryPermission
     * respectively.
     */
    val cameraPermissionArray = AppConstants.cameraPermissionArray
    val galleryPermissionArray = AppConstants.galleryPermissionArray
    /**
     * Request codes passed to requestPermissions and startActivityForResult, letting the callbacks
     * tell a camera request from a gallery request.
     */
    val GALLERY_PERMISSION_CODE = 106
    val CAMERA_PERMISSION_CODE = 105
    val CAMERA_IMAGE_CODE = 305
    val GALLERY_IMAGE_CODE = 306

    /**
     * Registration id returned by the server after the vehicle step; it stays uninitialised until
     * then, which is why onSaveInstanceState checks isInitialized before saving it. The personal
     * step and onPaymentSuccess read it, so they rely on the vehicle step having succeeded first
     * or on onCreate having restored it.
     */
    lateinit var FASTAG_REGISTERATION_ID: String
    /**
     * Chooses which branch validateVehicleDetails uses for the price: true requires a tagPrice set
     * by a validated referral code, false reads the typed price field.
     */
    var HAS_REFERRAl_FLAG: Boolean = false
    /**
     * Absolute paths of the files createImageFile made for each slot; the camera branch of
     * onActivityResult reopens them after the camera app has written the photo.
     */
    var rcFrontPath: String? = null
    var rcBackPath: String? = null
    var docFrontPath: String? = null
    var docBackPath: String? = null
    /**
     * Upload parts for the four photo slots, rebuilt each time an image is chosen; null means the
     * slot has no image yet, which the two validators turn into field errors.
     */
    var rcFrontPart: MultipartBody.Part? = null
    var rcBackPart: MultipartBody.Part? = null
    var docFrontPart: MultipartBody.Part? = null
    var docBackPart: MultipartBody.Part? = null
    /**
     * Price in whole rupees as a string. A valid referral code or validateVehicleDetails (from the
     * price field) sets it, and an invalid code clears it to empty. It is sent to the server for
     * the order and turned into the Checkout amount in startPayment.
     */
    var tagPrice: String = ""
    /**
     * Slot the current image pick is for, one of "RC_FRONT", "RC_BACK", "DOC_FRONT" or "DOC_BACK";
     * showDialog writes it and createImageFile and onActivityResult read it later.
     */
    var typeId: String = ""

    /**
     * Index 0 is a prompt entry, which validatePersonalDetails rejects through
     * selectedItemPosition == 0.
     */
    val genderList = arrayListOf(
        "Select gender", "Male", "Female", "Other"
    )

    /**
     * Positions matter elsewhere: 0 is the prompt, 1 ("Pan") is treated as single-sided, and every
     * later type needs a back photo.
     */
    val documentList = arrayListOf(
        "Select document type", "Pan", "Aadhar", "Driving license", "Passport", "Voter ID"
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_buy_fastag)
        // Restores the values written by onSaveInstanceState so a recreated activity can still
        // finish the personal step and the payment; FASTAG_REGISTERATION_ID is assigned only when
        // the bundle holds it, otherwise the lateinit stays unset.
        savedInstanceState?.getString("FASTAG_REGISTERATION_ID")?.let { FASTAG_REGISTERATION_ID = it }
        savedInstanceState?.getString("TAG_PRICE")?.let { tagPrice = it }
        // Prepares the Razorpay checkout ahead of time so startPayment can open it without that
        // setup.
        Checkout.preload(applicationContext)

        buyfastag_iv_back.setOnClickListener {
            onBackPressed()
        }

        // Starts in typed-price mode: the referral rows are hidden and the price row is shown,
        // matching the false branch of validateVehicleDetails.
        HAS_REFERRAl_FLAG = false
        buyfastag_ll_referral_yesorno.visibility = View.GONE
        buyfastag_ll_referral.visibility = View.GONE
        buyfastag_ll_price.visibility = View.VISIBLE

        buyfastag_spinner_gender.adapter = ArrayAdapter<String>(
            this,
            android.R.layout.simple_spinner_item,
            genderList
        ).also {
            it.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }

        buyfastag_spinner_document.adapter = ArrayAdapter<String>(
            this,
            android.R.layout.simple_spinner_item,
            documentList
        ).also {
            it.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }

        // Shows or hides the back-photo controls by document type. Choosing "Pan" (position 1)
        // hides them, while "Passport" (position 4) or the prompt (position 0) shows them.
        buyfastag_spinner_document.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {

                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    if (position == 1){
                        buyfastag_iv_document_back.visibility = View.GONE
                        buyfastag_tv_doc_back.visibility = View.GONE
                    } else{
                        buyfastag_iv_document_back.visibility = View.VISIBLE
                        buyfastag_tv_doc_back.visibility = View.VISIBLE
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }

        // Checks the typed referral code with the server. Success replaces tagPrice with the
        // server's discounted price. A rejection or a network error clears tagPrice to empty,
        // which the referral branch of validateVehicleDetails later treats as no valid code.
        buyfastag_btn_validate.setOnClickListener {
            buyfastag_fl_progressbar.visibility = View.VISIBLE
            // The request runs on the io scheduler and its callbacks run on the main thread, which
            // the view updates in both lambdas need.
            ApiService.create()
                .validateReferralCode(buyfastag_et_referal_code.text.toString())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { response ->
                        buyfastag_fl_progressbar.visibility = View.GONE
                        // `it` is the clicked validate button, captured from the click listener,
                        // because the response lambda names its own parameter.
                        AppUtil.hideKeyboardFrom(applicationContext, it)
                        if (response.success == "true") {
                            // The server's price is converted to text and later used as it stands,
                            // both for the order request and for the Checkout amount.
                            tagPrice = response.data.fastag_price.toString()
                            buyfastag_tv_updated_price.text = "Discount price is Rs. $tagPrice"
                            buyfastag_tv_coupon_applied.visibility = View.VISIBLE
                            buyfastag_tv_coupon_applied.text = "(Coupon applied successfully)"
                            buyfastag_tv_coupon_applied.setTextColor(ContextCompat.getColor(applicationContext, R.color.green))
                            buyfastag_tv_updated_price.visibility = View.VISIBLE
                            buyfastag_tv_updated_price.text = "Price after discount is Rs. $tagPrice"
                        } else{
                            tagPrice = ""
                            buyfastag_tv_coupon_applied.visibility = View.VISIBLE
                            buyfastag_tv_coupon_applied.text = "(Invalid coupon)"
                            buyfastag_tv_coupon_applied.setTextColor(ContextCompat.getColor(applicationContext, R.color.red))
                            buyfastag_tv_updated_price.visibility = View.GONE
                        }
                    },
                    { exception ->
                        buyfastag_fl_progressbar.visibility = View.GONE
                        AppUtil.hideKeyboardFrom(applicationContext, it)
                        tagPrice = ""
                        buyfastag_tv_coupon_applied.visibility = View.VISIBLE
                        buyfastag_tv_coupon_applied.text = "(Invalid coupon)"
                        buyfastag_tv_coupon_applied.setTextColor(ContextCompat.getColor(applicationContext, R.color.red))
                        buyfastag_tv_updated_price.visibility = View.GONE
                        exception.printStackTrace()
                    }
                )

        }

        buyfastag_iv_rc_front.setOnClickListener {
            showDialog("RC_FRONT")
        }

        buyfastag_iv_rc_back.setOnClickListener {
            showDialog("RC_BACK")
        }

        buyfastag_iv_document_front.setOnClickListener {
            showDialog("DOC_FRONT")
        }

        buyfastag_iv_document_back.setOnClickListener {
            showDialog("DOC_BACK")
        }

        // Opens a date picker preset to today and writes the chosen date as year-month-day. The
        // picker's month is zero-based, so one is added, and parts are not zero-padded:
        // monthOfYear 2 with dayOfMonth 5 ends in "-3-5".
        buyfastag_et_dob.setOnClickListener {
            val cal = Calendar.getInstance()
            var year = cal.get(Calendar.YEAR)
            var month = cal.get(Calendar.MONTH)
            var day = cal.get(Calendar.DAY_OF_MONTH)

            val dpd = DatePickerDialog(
                this,
                { view, year, monthOfYear, dayOfMonth ->
                    buyfastag_et_dob.setText("$year-${monthOfYear + 1}-$dayOfMonth")
                }, year, month, day
            )
            dpd.show()
        }

        // Vehicle step. validateVehicleDetails must pass first: it guarantees both card parts are
        // non-null for the !! below, and in typed-price mode it fixes tagPrice.
        buyfastag_btn_submit_vehicle_details.setOnClickListener {

            if (validateVehicleDetails()) {

                buyfastag_fl_progressbar.visibility = View.VISIBLE
                // Sends the literal "1" with the vehicle fields, while the personal step sends
                // "2". On success the vehicle layout is swapped for the personal layout and the
                // scroll view returns to the top.
                ApiService.create()
                    .uploadFastagDetailsPart1(
                        getRequestBody(buyfastag_et_vehicle_number.text.toString()),
                        rcFrontPart!!,
                        rcBackPart!!,
                        getRequestBody("1"),
                        getRequestBody(buyfastag_et_referal_code.text.toString())
                    )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                        { response ->
                            buyfastag_fl_progressbar.visibility = View.GONE
                            if (response.success == "true") {
                                buyfastag_ll_vehicle_details.visibility = View.GONE
                                buyfastag_ll_personal_details.visibility = View.VISIBLE
                                buyfastag_scrollview.fullScroll(ScrollView.FOCUS_UP)
                                // Saved here and read by the personal step, onPaymentSuccess and
                                // onSaveInstanceState.
                                FASTAG_REGISTERATION_ID = response.data.id
                                Toast.makeText(applicationContext, response.message, Toast.LENGTH_SHORT)
                                    .show()
                            } else {
                                Toast.makeText(applicationContext, "Oops! Unable to update details", Toast.LENGTH_SHORT)
                                    .show()
                            }
                        },
                        { exception ->
                            Toast.makeText(applicationContext, "Oops! Unable to update details", Toast.LENGTH_SHORT)
                                .show()
                            buyfastag_fl_progressbar.visibility = View.GONE
                            exception.printStackTrace()
                        }
                    )
            } else {
                Toast.makeText(applicationContext, "Please fill all the fields", Toast.LENGTH_SHORT)
                    .show()
            }
        }

        // Personal step. It needs FASTAG_REGISTERATION_ID from the vehicle step.
        // validatePersonalDetails guarantees docFrontPart is set, while docBackPart may stay null
        // when "Pan" is chosen. The spinners' visible text, such as "Female" or "Passport", is
        // sent rather than their positions.
        buyfastag_btn_submit_personal_details.setOnClickListener {

            if (validatePersonalDetails()) {

                buyfastag_fl_progressbar.visibility = View.VISIBLE
                ApiService.create()
                    .uploadFastagDetailsPart2(
                        getRequestBody(FASTAG_REGISTERATION_ID),
                        getRequestBody(buyfastag_et_first_name.text.toString()),
                        getRequestBody(""),
                        getRequestBody(buyfastag_et_last_name.text.toString()),
                        getRequestBody(buyfastag_spinner_gender.selectedItem.toString()),
                        getRequestBody(buyfastag_et_dob.text.toString()),
                        getRequestBody(buyfastag_et_phone_number.text.toString()),
                        getRequestBody(buyfastag_et_email.text.toString()),
                        getRequestBody(buyfastag_spinner_document.selectedItem.toString()),
                        getRequestBody(buyfastag_et_document_number.text.toString()),
                        docFrontPart!!,
                        docBackPart,
                        getRequestBody("2")
                    )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                        { response ->
                            buyfastag_fl_progressbar.visibility = View.GONE
                            if (response.success == "true") {
                                Toast.makeText(applicationContext, response.message, Toast.LENGTH_SHORT)
                                    .show()
                                // The order request uses the id from this response, not
                                // FASTAG_REGISTERATION_ID.
                                getRazorPayIdFromServer(response.data.id)
                            } else {
                                Toast.makeText(
                                    applicationContext,
                                    "Oops! Unable to update details",
                                    Toast.LENGTH_SHORT
                                )
                                    .show()
                            }
                        },
                        { exception ->
                            Toast.makeText(applicationContext, "Oops! Unable to update details", Toast.LENGTH_SHORT)
                                .show()
                            buyfastag_fl_progressbar.visibility = View.GONE
                            exception.printStackTrace()
                        }
                    )
            } else {
                Toast.makeText(applicationContext, "Please fill all the fields", Toast.LENGTH_SHORT)
                    .show()
            }
        }

    }

    /**
     * Asks the server for a Razorpay order for fastagId at the current tagPrice, then opens
     * Checkout with the returned order id. A rejected request only shows the server's message and
     * stops there.
     */
    private fun getRazorPayIdFromServer(fastagId: String) {
        buyfastag_fl_progressbar.visibility = View.VISIBLE
        ApiService.create()
            .getRazorPayIdFromServer(fastagId, tagPrice)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { response ->
                    buyfastag_fl_progressbar.visibility = View.GONE
                    if (response.success == "true") {
                        Toast.makeText(applicationContext, response.message, Toast.LENGTH_SHORT)
                            .show()
                        startPayment(response.data.razorpay_order_id)
                    } else{
                        Toast.makeText(applicationContext, response.message, Toast.LENGTH_SHORT)
                            .show()
                    }
                },
                { exception ->
                    Toast.makeText(applicationContext, "Payment gateway failed", Toast.LENGTH_SHORT)
                        .show()
                    buyfastag_fl_progressbar.visibility = View.GONE
                    exception.printStackTrace()
                }
            )
    }

    /**
     * Builds the Checkout options and opens the payment sheet over this activity. A failure to
     * build or open it is only logged, so the user sees neither a payment sheet nor an error.
     */
    private fun startPayment(razorpayOrderId: String?) {
        val checkout = Checkout()

        checkout.setImage(R.drawable.ic_app_icon)
        try {
            val options = JSONObject()
            options.put("name", "Sample Tollway App")
            options.put("order_id", razorpayOrderId)
            options.put("currency", "INR")
            // Appending two zeros turns rupees into paise, the smallest INR unit that Checkout
            // amounts use: tagPrice "350" becomes "35000".
            options.put("amount", "${tagPrice}00")
            // Prefills Checkout with the email and phone from the personal step so the user does
            // not retype them.
            options.put("prefill.email", buyfastag_et_email.text.toString())
            options.put("prefill.contact",buyfastag_et_phone_number.text.toString())

            checkout.open(this, options)
        } catch (e: Exception) {
            Log.e("*****razorpay", "Error in starting Razorpay Checkout", e)
        }
    }

    /**
     * Called by Checkout after payment. It sends the registration id, the price, and the order id,
     * payment id and signature from paymentData to the server. A confirmed result opens the scan
     * screen. A rejection or a network error opens the completion screen with the failure status.
     */
    override fun onPaymentSuccess(razorpayPaymentId: String?, paymentData: PaymentData) {

        buyfastag_fl_progressbar.visibility = View.VISIBLE
        ApiService.create()
            .sendPaymentDetailsToServer(FASTAG_REGISTERATION_ID, tagPrice, paymentData.orderId, paymentData.paymentId, paymentData.signature)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe (
                { response ->
                    buyfastag_fl_progressbar.visibility = View.GONE

                    if (response.success == "true") {
                        Toast.makeText(applicationContext, response.message, Toast.LENGTH_SHORT)
                            .show()
                        // Passes the registration id to the scan screen under the extra "ID".
                        val intent = Intent(this, ScanFastagActivity::class.java)
                        intent.putExtra("ID", FASTAG_REGISTERATION_ID)
                        startActivity(intent)

                    } else {
                        val intent = Intent(this, FastagPayCompleteActivity::class.java)
                        intent.putExtra("STATUS", "failiure")
                        startActivity(intent)
                        Toast.makeText(applicationContext, response.message, Toast.LENGTH_SHORT)
                            .show()
                    }
                },
                { exception ->
                    val intent = Intent(this, FastagPayCompleteActivity::class.java)
                    intent.putExtra("STATUS", "failiure")
                    startActivity(intent)
                    Toast.makeText(applicationContext, "Oops! Payment failed", Toast.LENGTH_SHORT)
                        .show()
                    buyfastag_fl_progressbar.visibility = View.GONE
                    exception.printStackTrace()
                }
            )

    }

    /**
     * Called by Checkout when a payment does not succeed; code and description come from Checkout
     * and are only logged. It opens the completion screen with the failure status, the same way a
     * server rejection does in onPaymentSuccess.
     */
    override fun onPaymentError(code: Int, description: String?, paymentData: PaymentData?) {
        val intent = Intent(this, FastagPayCompleteActivity::class.java)
        intent.putExtra("STATUS", "failiure")
        startActivity(intent)
        Toast.makeText(applicationContext, "Oops! Payment failed", Toast.LENGTH_SHORT)
            .show()
        buyfastag_fl_progressbar.visibility = View.GONE
        Log.d("***patment failed","$description $code")
    }

    /**
     * Wraps a plain value as a text/plain body so it can travel as a form field next to the image
     * parts.
     */
    private fun getRequestBody(source: String): RequestBody {
        return source.toRequestBody("text/plain".toMediaTypeOrNull())
    }

    /**
     * Checks the vehicle step and, in typed-price mode, also fixes tagPrice. An empty vehicle
     * number and missing card photos each flag their field, and checking continues so all these
     * errors show together; price errors return at once. A typed "250" fails the Rs. 300 floor,
     * while "300" passes and tagPrice becomes "300".
     */
    private fun validateVehicleDetails(): Boolean {

        var allowedToSubmit: Boolean = true

        if (buyfastag_et_vehicle_number.text.isEmpty()) {
            buyfastag_et_vehicle_number.error = "Please fill this field"
            allowedToSubmit = false
        }

        if (rcFrontPart == null) {
            buyfastag_tv_rc_front.error = "Please upload a photo"
            allowedToSubmit = false
        }

        if (rcBackPart == null) {
            buyfastag_tv_rc_back.error = "Please upload a photo"
            allowedToSubmit = false
        }

        // In referral mode only a tagPrice set by the referral check counts; empty means the code
        // was never validated or was rejected.
        if (HAS_REFERRAl_FLAG) {
            if (tagPrice == "") {
                allowedToSubmit = false
                buyfastag_et_referal_code.error = "Please enter a valid code"
                return allowedToSubmit
            }
        } else if (buyfastag_et_price.text.isEmpty() || Integer.parseInt(buyfastag_et_price.text.toString())<300) {
            allowedToSubmit = false
            buyfastag_et_price.error = "Please enter a price above Rs.300"
            return allowedToSubmit
        } else{
            // tagPrice is taken from the typed field only here, on this passing path, when the
            // vehicle step is submitted.
            tagPrice = buyfastag_et_price.text.toString()
        }

        return allowedToSubmit
    }

    /**
     * Checks every personal field without returning early, so each problem gets its own error at
     * once; the result is true only when no check failed.
     */
    private fun validatePersonalDetails(): Boolean {

        var allowedToSubmit: Boolean = true

        if (buyfastag_et_first_name.text.isEmpty()) {
            buyfastag_et_first_name.error = "Please fill this field"
            allowedToSubmit = false
        }
        if (buyfastag_et_last_name.text.isEmpty()) {
            buyfastag_et_last_name.error = "Please fill this field"
            allowedToSubmit = false
        }

        if (buyfastag_et_dob.text.isEmpty()) {
            buyfastag_et_dob.error = "Please fill this field"
            allowedToSubmit = false
        }

        // The email must match the platform's address pattern, not merely be non-empty; the error
        // text is the same as for empty fields.
        if (!Patterns.EMAIL_ADDRESS.matcher(buyfastag_et_email.text).matches()) {
            buyfastag_et_email.error = "Please fill this field"
            allowedToSubmit = false
        }

        if (buyfastag_et_phone_number.text.isEmpty()) {
            buyfastag_et_phone_number.error = "Please fill this field"
            allowedToSubmit = false
        }

        if (buyfastag_et_document_number.text.isEmpty()) {
            buyfastag_et_document_number.error = "Please fill this field"
            allowedToSubmit = false
        }

        if (docFrontPart == null) {
            buyfastag_tv_doc_front.error = "Please upload photo"
            allowedToSubmit = false
        }

        if (buyfastag_spinner_gender.selectedItemPosition == 0) {
            buyfastag_tv_gender.error = "Please select gender"
            allowedToSubmit = false
        }

        // A back photo is required only for types after "Pan", so positions 0 and 1 skip this
        // check. "Aadhar" (position 2) with no back photo fails, while "Pan" (position 1) passes
        // without one.
        if (buyfastag_spinner_document.selectedItemPosition > 1 &&  docBackPart == null) {
            buyfastag_tv_doc_back.error = "Please upload photo"
            allowedToSubmit = false
        }

        if (buyfastag_spinner_document.selectedItemPosition == 0) {
            buyfastag_tv_document.error = "Please select document type"
            allowedToSubmit = false
        }

        return allowedToSubmit
    }

    /**
     * Records the target slot in typeId, then asks for camera or gallery. When permission is
     * missing, the check starts a permission request and returns false. The pick then resumes in
     * onRequestPermissionsResult, which relies on typeId still naming this slot.
     */
    fun showDialog(type: String) {
        typeId = type
        val builder: AlertDialog.Builder =
            AlertDialog.Builder(this)
        builder.setMessage("Upload image using")
            .setCancelable(false)
            .setPositiveButton("Camera", DialogInterface.OnClickListener { dialog, id ->
                if (checkForCameraPermission()) {
                    captureImageFromCamera()
                }
            })
            .setNegativeButton("Gallery", DialogInterface.OnClickListener { dialog, id ->
                if (checkForGalleryPermission()) {
                    pickPhotoFromGallery()
                }
            })

        var alert: AlertDialog = builder.create()
        alert.setCanceledOnTouchOutside(true)
        alert.show()
    }

    /**
     * Both the camera and the storage-write grant are needed. If either is denied,
     * cameraPermissionArray is requested and false is returned, so the caller waits for the result
     * callback.
     */
    fun checkForCameraPermission(): Boolean {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_DENIED || ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_DENIED
        ) {
            ActivityCompat.requestPermissions(this, cameraPermissionArray, CAMERA_PERMISSION_CODE)
            return false
        } else {

            return true
        }
    }

    /**
     * Returns true only when read-storage is already granted; otherwise it requests the gallery
     * permission set and returns false.
     */
    fun checkForGalleryPermission(): Boolean {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_DENIED
        ) {
            ActivityCompat.requestPermissions(
                this,
                galleryPermissionArray,
                GALLERY_PERMISSION_CODE
            )
            return false
        } else {

            return true
        }
    }

    /**
     * Resumes the pick that a permission request interrupted, once AppUtil.checkImagePermissions
     * accepts the grant results; the request code, compared against the AppConstants codes,
     * decides between gallery and camera.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (AppUtil.checkImagePermissions(this, requestCode, grantResults)) {
            if (requestCode == AppConstants.GALLERY_PERMISSION_CODE) {
                pickPhotoFromGallery()
            } else if (requestCode == AppConstants.CAMERA_PERMISSION_CODE) {
                captureImageFromCamera()
            }
        }
    }

    /**
     * Lets the user pick any image through a chooser; the result arrives in onActivityResult under
     * GALLERY_IMAGE_CODE, with the content URI in data.
     */
    private fun pickPhotoFromGallery() {
        var intent = Intent()
        intent.setType("image/*")
        intent.setAction(Intent.ACTION_GET_CONTENT)
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), GALLERY_IMAGE_CODE)
    }

    /**
     * Creates the target file first and hands its content URI to the camera app through
     * EXTRA_OUTPUT, so the photo is written into that file rather than returned in the intent. If
     * the file cannot be created, nothing is launched.
     */
    private fun captureImageFromCamera() {

        var intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        var photoFile: File? = null
        try {
            photoFile = createImageFile()
        } catch (e: IOException) {

        }

        if (photoFile != null) {
            // FileProvider turns the app's file into a content URI; the authority string has to
            // match a provider declared for this app.
            val photoURI = FileProvider.getUriForFile(
                applicationContext,
                "com.norbevel.norbevel.provider",
                photoFile
            )
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
            // Grants read and write on the URI to every app that can handle the capture intent,
            // because the camera app writes into a file this app owns.
            val resInfoList = applicationContext.packageManager
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            for (resolveInfo in resInfoList) {
                val packageName = resolveInfo.activityInfo.packageName
                applicationContext.grantUriPermission(
                    packageName,
                    photoURI,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            }
            startActivityForResult(intent, CAMERA_IMAGE_CODE)
        }
    }

    /**
     * Makes a new empty .jpeg in an HD_CUSTOMER folder under the app's external files directory
     * and records its path for the current typeId. createTempFile adds generated characters to the
     * timestamped prefix so that each call gets a new file. The camera path needs the recorded
     * path later, while the gallery path uses the returned File directly.
     */
    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp: String =
            SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "HD_CUSTOMER_$timeStamp"
        val storageDir: File? =
            File(applicationContext.getExternalFilesDir(null).toString() + "/" + "HD_CUSTOMER")
        try {
            // A false result from mkdir, as when the folder already exists, or an exception from
            // it is ignored; createTempFile below throws IOException if the folder really is
            // missing.
            storageDir!!.mkdir()
        } catch (e: Exception) {
        }
        val image = File.createTempFile(
            imageFileName,  /* prefix */
            ".jpeg",  /* suffix */
            storageDir /* directory */
        )

        // Only the current slot's path changes; the other slots keep their earlier files.
        if (typeId.equals("RC_FRONT")){
            rcFrontPath = image.absolutePath
        } else if (typeId.equals("RC_BACK")){
            rcBackPath = image.absolutePath
        }
        if (typeId.equals("DOC_FRONT")){
            docFrontPath = image.absolutePath
        }
        if (typeId.equals("DOC_BACK")){
            docBackPath = image.absolutePath
        }

        return image
    }

    /**
     * Turns a finished pick into an upload part for the slot in typeId. Camera results reopen the
     * recorded path, shrink the file in place and preview the shrunk file. Gallery results decode
     * the picked URI, re-encode it as JPEG into a new file and preview the original URI. A result
     * other than RESULT_OK leaves every slot unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == CAMERA_IMAGE_CODE) {

                if (typeId.equals("RC_FRONT")) {
                    var file: File = File(rcFrontPath)
                    var size: Long = file.length()
                    // If shrinking fails, `return` leaves the whole callback, so the slot's
                    // preview and part keep whatever values they had before.
                    var uri: Uri = Uri.fromFile(saveBitmapToFile(file) ?: return)
                    buyfastag_iv_rc_front.setImageURI(uri)
                    Log.d("*****size", (file.length() / 1024).toString())
                    // The part points at the same file that saveBitmapToFile just overwrote, so
                    // the downsized image is what gets uploaded.
                    val requestFile =
                        file.asRequestBody("image/*".toMediaTypeOrNull())
                    // These form field names are what the server receives for each slot; the
                    // gallery branch builds its parts with the same names.
                    rcFrontPart = MultipartBody.Part.createFormData(
                        "vehicle_rc_front",
                        file.name,
                        requestFile
                    )
                } else if (typeId.equals("RC_BACK")) {
                    var file: File = File(rcBackPath)
                    var size: Long = file.length()
                    var uri: Uri = Uri.fromFile(saveBitmapToFile(file) ?: return)
                    buyfastag_iv_rc_back.setImageURI(uri)
                    Log.d("*****size", (file.length() / 1024).toString())
                    val requestFile =
                        file.asRequestBody("image/*".toMediaTypeOrNull())
                    rcBackPart = MultipartBody.Part.createFormData(
                        "vehicle_rc_back",
                        file.name,
                        requestFile
                    )
                } else if (typeId.equals("DOC_FRONT")) {
                    var file: File = File(docFrontPath)
                    var size: Long = file.length()
                    var uri: Uri = Uri.fromFile(saveBitmapToFile(file) ?: return)
                    buyfastag_iv_document_front.setImageURI(uri)
                    Log.d("*****size", (file.length() / 1024).toString())
                    val requestFile =
                        file.asRequestBody("image/*".toMediaTypeOrNull())
                    docFrontPart = MultipartBody.Part.createFormData(
                        "id_doc_front",
                        file.name,
                        requestFile
                    )
                } else if (typeId.equals("DOC_BACK")) {
                    var file: File = File(docBackPath)
                    var size: Long = file.length()
                    var uri: Uri = Uri.fromFile(saveBitmapToFile(file) ?: return)
                    buyfastag_iv_document_back.setImageURI(uri)
                    // Unlike the other slots, the back-document view is also made visible here.
                    buyfastag_iv_document_back.visibility = View.VISIBLE
                    Log.d("*****size", (file.length() / 1024).toString())
                    val requestFile =
                        file.asRequestBody("image/*".toMediaTypeOrNull())
                    docBackPart = MultipartBody.Part.createFormData(
                        "id_doc_back",
                        file.name,
                        requestFile
                    )
                }

            } else if (requestCode == GALLERY_IMAGE_CODE) {
                if (resultCode != Activity.RESULT_CANCELED) {

                    // data carries the chosen image's content URI, and getBitmap decodes it at
                    // full size.
                    var uri = data!!.getData()
                    try {
                        var bitmap =
                            MediaStore.Images.Media.getBitmap(contentResolver, uri)
                        var imageFile: File? = null
                        try {
                            imageFile = createImageFile()
                        } catch (e: IOException) {

                        }
                        val bytes = ByteArrayOutputStream()
                        // Re-encodes at JPEG quality 60 into the new file, so the upload is a
                        // compressed JPEG copy whatever the picked image's format; the slot's
                        // preview below still shows the original URI.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, bytes)
                        val byteArray = bytes.toByteArray()
                        var fos: FileOutputStream? = null
                        try {
                            // createImageFile has also recorded this file as the slot's path,
                            // though this branch uses the File directly.
                            fos = FileOutputStream(imageFile)
                        } catch (e: FileNotFoundException) {
                            e.printStackTrace()
                        }
                        try {
                            fos!!.write(byteArray)
                            fos.flush()
                            fos.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }

                        // Same slot dispatch and field names as the camera branch, with the
                        // re-encoded copy as the upload source.
                        if (typeId.equals("RC_FRONT")) {
                            buyfastag_iv_rc_front.setImageURI(uri)
                            val requestFile =
                                imageFile!!.asRequestBody("image/*".toMediaTypeOrNull())
                            rcFrontPart = MultipartBody.Part.createFormData(
                                "vehicle_rc_front",
                                imageFile.name,
                                requestFile
                            )
                        } else if (typeId.equals("RC_BACK")) {
                            buyfastag_iv_rc_back.setImageURI(uri)
                            val requestFile =
                                imageFile!!.asRequestBody("image/*".toMediaTypeOrNull())
                            rcBackPart = MultipartBody.Part.createFormData(
                                "vehicle_rc_back",
                                imageFile.name,
                                requestFile
                            )
                        } else if (typeId.equals("DOC_FRONT")) {
                            buyfastag_iv_document_front.setImageURI(uri)
                            val requestFile =
                                imageFile!!.asRequestBody("image/*".toMediaTypeOrNull())
                            docFrontPart = MultipartBody.Part.createFormData(
                                "id_doc_front",
                                imageFile.name,
                                requestFile
                            )
                        } else if (typeId.equals("DOC_BACK")) {
                            buyfastag_iv_document_back.setImageURI(uri)
                            val requestFile =
                                imageFile!!.asRequestBody("image/*".toMediaTypeOrNull())
                            docBackPart = MultipartBody.Part.createFormData(
                                "id_doc_back",
                                imageFile.name,
                                requestFile
                            )
                        }
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                }
            }
        }
    }

    /**
     * Downsizes an image file in place and returns it, or null on any failure. A first decode with
     * inJustDecodeBounds reads only the dimensions. The loop then doubles scale while both sides,
     * halved once more, still reach 100 pixels, and a second decode at that sample size is written
     * back over the file as JPEG.
     */
    fun saveBitmapToFile(file: File): File? {
        return try {

            // BitmapFactory options to downsize the image
            val o = BitmapFactory.Options()
            o.inJustDecodeBounds = true
            o.inSampleSize = 6
            // factor of downsizing the image
            var inputStream = FileInputStream(file)
            BitmapFactory.decodeStream(inputStream, null, o)
            inputStream.close()

            // The new size we want to scale to
            val REQUIRED_SIZE = 100

            // Find the correct scale value. It should be the power of 2.
            var scale = 1
            // If the bounds pass reports 4000 by 3000, scale goes 1, 2, 4, 8, 16 and stops when
            // 3000/16/2 = 93 drops below 100, so the image is decoded at 1/16 per side.
            while (o.outWidth / scale / 2 >= REQUIRED_SIZE
                && o.outHeight / scale / 2 >= REQUIRED_SIZE
            ) {
                scale *= 2
            }
            val o2 = BitmapFactory.Options()
            o2.inSampleSize = scale
            inputStream = FileInputStream(file)
            val selectedBitmap = BitmapFactory.decodeStream(inputStream, null, o2)
            inputStream.close()

            // Overwrite the original image file with the downsized bitmap
            file.createNewFile()
            val outputStream = FileOutputStream(file)
            // At quality 100 the size drop comes from the smaller dimensions rather than heavier
            // compression; the bitmap is recycled right after, to free its pixel memory.
            selectedBitmap!!.compress(
                Bitmap.CompressFormat.JPEG,
                100,
                outputStream
            )
            selectedBitmap.recycle()
            file
        } catch (e: Exception) {
            // Any failure yields null, and the caller then keeps no image for the slot.
            null
        }
    }

    /**
     * Saves the registration id, only once the vehicle step has set it, and the price, the two
     * values onCreate restores.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (::FASTAG_REGISTERATION_ID.isInitialized) {
            outState.putString("FASTAG_REGISTERATION_ID", FASTAG_REGISTERATION_ID)
        }
        outState.putString("TAG_PRICE", tagPrice)
    }

    /**
     * Wraps the base context so ViewPump can intercept view inflation for this activity.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

}
