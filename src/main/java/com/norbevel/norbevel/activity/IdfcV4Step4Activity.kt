/*
 * Collects a vehicle's document and vehicle photos plus a tag barcode, issues the tag through one
 * multipart API call, then opens a completion screen with the returned challan. onCreate fills the
 * customer, vehicle and applicant fields from launch extras. The four image slots share one flow:
 * showDialog stores the slot in typeId, permission checks and the camera or gallery launch follow,
 * and onActivityResult turns the returned image into a MultipartBody.Part. Submission runs
 * validate, a confirmation popup, generateRequestId, getTagIdFromBarcode, issueTag and
 * fetchFitmentChallan in that order, each started from the previous call's success callback. A
 * separate chain of pincode check, OTP request, OTP popup and policy issue also ends in issueTag,
 * whatever the policy result.
 */
package com.norbevel.norbevel.activity

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Base64
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.google.zxing.integration.android.IntentIntegrator
import com.norbevel.norbevel.R
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.databinding.ActivityIdfcV4Step4Binding
import com.norbevel.norbevel.model.TripInsuranceOtpData
import com.norbevel.norbevel.util.AppConstants
import com.norbevel.norbevel.util.AppUtil

import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.json.JSONException

/**
 * Keeps all form state in fields so that callbacks and activity results, which arrive in separate
 * calls, can read what earlier steps stored.
 */
class IdfcV4Step4Activity : AppCompatActivity() {

    private lateinit var binding: ActivityIdfcV4Step4Binding
    /**
     * Collects the subscriptions of the request methods that add theirs to it.
     */
    lateinit var disposable: CompositeDisposable

    /**
     * Launch extras read in onCreate. type selects the VRN or CHASSIS document rules, and cch
     * decides both the locked vehicle category and the issuance fee in issueTag.
     */
    lateinit var type: String
    lateinit var recordId: String
    lateinit var customerId: String
    lateinit var productId: String
    lateinit var cch: String
    lateinit var tvc: String
    lateinit var phoneNumber: String
    lateinit var initialAmount: String
    lateinit var entityId: String
    lateinit var vrn: String

    /**
     * The order of these entries matters because issueTag maps position 0 to category N and any
     * other position to Y.
     */
    val vehTypes = ArrayList<String>()
    lateinit var qrScan: IntentIntegrator

    /**
     * Front document bitmap, set together with docFrontPart and base64-encoded by issueTag, so it
     * must be assigned before issueTag runs.
     */
    lateinit var mBitmap: Bitmap
    /**
     * Vehicle front bitmap, assigned only on the camera path.
     */
    lateinit var vehicleBitmap: Bitmap

    /**
     * Starting barcode from the launch extra. Later requests read etBarcode instead, so edits or
     * scans there take precedence over this value.
     */
    var barcode = ""
    var journeyId = ""
    lateinit var pincode: String
    lateinit var requestId: String

    lateinit var name_prefix: String
    private lateinit var first_name: String
    private lateinit var middle_name: String
    private lateinit var last_name: String
    private lateinit var gender: String
    private lateinit var dob: String
    private lateinit var email_id: String
    private lateinit var address: String
    private lateinit var city: String
    private lateinit var state: String

    /**
     * Each permission request sends these local codes. onRequestPermissionsResult compares against
     * the AppConstants codes, and onActivityResult matches the two image codes.
     */
    val cameraPermissionArray = AppConstants.cameraPermissionArray
    val galleryPermissionArray = AppConstants.galleryPermissionArray
    val GALLERY_PERMISSION_CODE = 106
    val CAMERA_PERMISSION_CODE = 105
    val CAMERA_IMAGE_CODE = 305
    val GALLERY_IMAGE_CODE = 306
    /**
     * Slot chosen in showDialog: DOC_FRONT, DOC_BACK, VEHICLE_FRONT or VEHICLE_BACK. It must stay
     * unchanged until onActivityResult, because createImageFile and the result handler both branch
     * on it.
     */
    var typeId = ""
    /**
     * Absolute paths of the camera target files, written by createImageFile and read back with !!
     * in the camera branch of onActivityResult.
     */
    var docFrontPath: String? = null
    var docBackPath: String? = null
    var vehicleFrontPath: String? = null
    var vehicleBackPath: String? = null
    /**
     * Upload parts for the four slots. A null part means no image has been attached yet, which
     * validate checks before submission.
     */
    var docFrontPart: MultipartBody.Part? = null
    var docBackPart: MultipartBody.Part? = null
    var vehicleFrontPart: MultipartBody.Part? = null
    var vehicleBackPart: MultipartBody.Part? = null
    var isAgent = 0

    /**
     * Wraps the base context with ViewPump so that inflated views pass through its interceptors.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIdfcV4Step4Binding.inflate(layoutInflater)
        setContentView(binding.root)
        disposable = CompositeDisposable()

        // Every extra from here down is required. getStringExtra returns null for a missing key,
        // and !! then throws NullPointerException, ending onCreate.
        type = intent.getStringExtra("TYPE")!!
        recordId = intent.getStringExtra("RECORD_ID")!!
        customerId = intent.getStringExtra("CUSTOMER_ID")!!
        productId = intent.getStringExtra("PRODUCT_ID")!!
        cch = intent.getStringExtra("CCH")!!
        tvc = intent.getStringExtra("TVC")!!
        phoneNumber = intent.getStringExtra("PHONE_NUMBER")!!
        initialAmount = intent.getStringExtra("INITIAL_AMOUNT")!!
        entityId = intent.getStringExtra("ENTITY_ID")!!
        vrn = intent.getStringExtra("VRN")!!

        barcode = intent.getStringExtra("BARCODE")!!
        journeyId = intent.getStringExtra("JOURNEY_ID")!!
        pincode = intent.getStringExtra("PINCODE")!!

        name_prefix = intent.getStringExtra("TITLE")!!
        first_name = intent.getStringExtra("FIRSTNAME")!!
        middle_name = intent.getStringExtra("MIDDLENAME")!!
        last_name = intent.getStringExtra("LASTNAME")!!
        gender = intent.getStringExtra("GENDER")!!
        dob = intent.getStringExtra("DOB")!!
        email_id = intent.getStringExtra("EMAIL")!!
        address = intent.getStringExtra("STREET")!!
        city = intent.getStringExtra("CITY")!!
        state = intent.getStringExtra("STATE")!!

        binding.etBarcode.setText(barcode)

        vehTypes.add("Non-commercial Vehicle")
        vehTypes.add("Commercial Vehicle")

        val adapterTypes = ArrayAdapter(this, R.layout.spinner_item, vehTypes)
        adapterTypes.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerVehicleType.adapter = adapterTypes

        qrScan = IntentIntegrator(this@IdfcV4Step4Activity)

        // Any channel code other than VC4 forces Commercial Vehicle and disables the spinner, so
        // issueTag sends category Y for those codes.
        if (cch != "VC4"){
            binding.spinnerVehicleType.setSelection(1)
            binding.spinnerVehicleType.isEnabled = false
        }

        // Chassis-based issue needs a single invoice image, so the back document slot is hidden,
        // and validate skips docBackPart for this type.
        if (type == "CHASSIS"){
            binding.tvDocName.text = resources.getString(R.string.upload_vehicle_invoice)
            binding.rlDocBack.visibility = View.INVISIBLE
            binding.tvDocBack.visibility = View.INVISIBLE
        }

        // Submission continues only through the confirmation popup, whose submit button starts
        // generateRequestId.
        binding.btnSubmit.setOnClickListener {
            if (validate()) {
                showConfirmationPopup()
            }
        }

        // Each image view passes its own slot name, which routes the picked image to the matching
        // path, preview and upload part.
        binding.ivRcFront.setOnClickListener {
            showDialog("DOC_FRONT")
        }
        binding.ivRcBack.setOnClickListener {
            showDialog("DOC_BACK")
        }
        binding.ivVehicleFront.setOnClickListener {
            showDialog("VEHICLE_FRONT")
        }
        binding.ivVehicleBack.setOnClickListener {
            showDialog("VEHICLE_BACK")
        }
    }

    /**
     * Shows a full-screen, focusable popup. Showing it is posted to clParent so that it runs once
     * the layout is attached.
     */
    private fun showConfirmationPopup() {
        val layoutInflater =
            getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView: View = layoutInflater.inflate(R.layout.pop_activation_confirmation, null)
        val popupFailedWindow = PopupWindow(
            popupView, ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT, true
        )
        popupFailedWindow.animationStyle = R.style.popup_window_animation

        popupView.findViewById<Button>(R.id.btn_close).setOnClickListener {
            popupFailedWindow.dismiss()
        }

        // Confirming dismisses the popup before the request chain starts, so the progress overlay
        // is not covered.
        popupView.findViewById<Button>(R.id.btn_submit).setOnClickListener {
            popupFailedWindow.dismiss()
            generateRequestId()
        }

        binding.clParent.post(Runnable {
            popupFailedWindow.showAtLocation(
                binding.clParent, Gravity.CENTER, 10, 10
            )
        })
    }

    /**
     * Checks every rule instead of stopping at the first failure, so all missing-image errors show
     * at once. Example: CHASSIS with a barcode and every image except the vehicle back returns
     * false, marks tvVehicleBack and shows one toast.
     */
    private fun validate(): Boolean {
        var result = true
        if (binding.etBarcode.text.isEmpty()) {
            result = false
        }
        // For VRN no field error is set when a document is missing; only the toast appears.
        if (type == "VRN") {
            if (docFrontPart == null || docBackPart == null) {
                result = false
            }
        } else if (type == "CHASSIS") {
            if (docFrontPart == null) {
                result = false
                binding.tvDocFront.error = "Please attach an image"
            }
        }

        if (vehicleFrontPart == null) {
            result = false
            binding.tvVehicleFront.error = "Please attach an image"
        }
        if (vehicleBackPart == null) {
            result = false
            binding.tvVehicleBack.error = "Please attach an image"
        }

        if (!result) {
            Toast.makeText(this, "Please fill all the fields", Toast.LENGTH_SHORT).show()
        }
        return result
    }

    /**
     * Requests an OTP for the customer's phone, stamped with the current local time as 14 digits:
     * day, month, four-digit year, hour, minute and second, with no separators. On success it
     * opens the OTP popup with the returned transaction data. When the success flag is false it
     * shows the server message.
     */
    private fun tripInsuranceRequestOtp(tagId: String) {
        val dateFormat = SimpleDateFormat("ddMMyyyyHHmmss")
        val date = Date()
        val t = dateFormat.format(date)

        binding.flProgressbar.visibility = View.VISIBLE
        val retrofit = ApiService.create()
        disposable.add(retrofit.tripInsuranceRequestOtp(customerId, t, phoneNumber)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ result ->
                binding.flProgressbar.visibility = View.GONE
                // The success flag is compared as the string "true", so any other text, including
                // "false", takes the else branch.
                if (result.success == "true") {
                    showOtpPopup(result.data, tagId)
                } else {
                    Toast.makeText(this, result.message, Toast.LENGTH_SHORT).show()
                }
            }, { error ->
                error.printStackTrace()
            })
        )
    }

    /**
     * Hides the keyboard, then shows a full-screen OTP popup whose data carries the transaction
     * fields that issuePolicy needs.
     */
    private fun showOtpPopup(data: TripInsuranceOtpData, tagId: String) {
        AppUtil.hideKeyboardFrom(this, binding.clParent)
        val layoutInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView: View = layoutInflater.inflate(R.layout.pop_otp, null)
        val popupWindow = PopupWindow(
            popupView, ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT, true
        )
        // Resend calls tripInsuranceRequestOtp again, which opens a further popup with fresh data
        // on success.
        popupView.findViewById<Button>(R.id.popOtpBtnResend).setOnClickListener { tripInsuranceRequestOtp(tagId) }
        popupView.findViewById<Button>(R.id.popOtpBtnVerify).setOnClickListener {
            // Accepts exactly six characters. Example: five characters show the toast and keep the
            // popup open; six dismiss it and call issuePolicy with the entered text.
            if (popupView.findViewById<EditText>(R.id.popOtpEtOtp).text.length == 6) {
                popupWindow.dismiss()
                issuePolicy(popupView.findViewById<EditText>(R.id.popOtpEtOtp).text.toString(), data, tagId)
            } else {
                Toast.makeText(this, "Enter Valid OTP", Toast.LENGTH_SHORT).show()
            }
        }

        popupWindow.animationStyle = R.style.popup_window_animation
        binding.clParent.post {
            popupWindow.showAtLocation(binding.clParent, Gravity.CENTER, 10, 10)
        }
    }

    /**
     * Sends the OTP, the otpTxnId and requestId from the OTP response, the applicant fields from
     * the launch extras and the tag id. The AGENTID extra is read here with !!, so a missing extra
     * throws only when this method runs.
     */
    private fun issuePolicy(otp: String, payload: TripInsuranceOtpData, tagId: String) {
        val dateFormat = SimpleDateFormat("ddMMyyyyHHmmss")
        val date = Date()
        val t = dateFormat.format(date)

        binding.flProgressbar.visibility = View.VISIBLE
        val retrofit = ApiService.create()
        disposable.add(retrofit.tripInsuranceIssuePolicy(
            intent.getStringExtra("AGENTID")!!, recordId, customerId,
            t, tagId, otp, payload.otpTxnId, payload.requestId, name_prefix,
            first_name, middle_name, last_name, gender, dob, phoneNumber, email_id, address, city,
            state, pincode)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ result ->
                binding.flProgressbar.visibility = View.GONE
                // Both the success and the error callbacks call issueTag, so the tag is issued
                // whatever the policy outcome.
                issueTag(tagId)
            }, { error ->
                binding.flProgressbar.visibility = View.GONE
                issueTag(tagId)
            })
        )
    }

    /**
     * Resolves the tag id from the current etBarcode text, which may have been edited or filled by
     * a scan. A false flag or an error shows a toast, and the chain stops there.
     */
    private fun getTagIdFromBarcode() {
        binding.flProgressbar.visibility = View.VISIBLE
        val retrofit = ApiService.create()
        disposable.add(retrofit.fetchTagIdFromBarcode(binding.etBarcode.text.toString())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ result ->
                    binding.flProgressbar.visibility = View.GONE
                    if (result.success == "true") {
                        issueTag(result.data.tag_id)
                    } else {
                        Toast.makeText(
                            applicationContext,
                            "Unable to fetch tagid from barcode",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }, { error ->
                    binding.flProgressbar.visibility = View.GONE
                    Toast.makeText(applicationContext, "Error fetching tag id from barcode", Toast.LENGTH_SHORT).show()
                    error.printStackTrace()
                }
            )
        )
    }

    /**
     * Checks the pincode extra. When it is accepted, the OTP and policy steps run before issueTag.
     * When it is rejected or the call fails, the tag is issued directly.
     */
    private fun tripInsuranceVerifyPincode(tagId: String) {
        binding.flProgressbar.visibility = View.VISIBLE
        val retrofit = ApiService.create()
        disposable.add(retrofit.tripInsuranceVerifyPincode(pincode)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ result ->
                binding.flProgressbar.visibility = View.GONE
                if (result.success == "true") {
                    tripInsuranceRequestOtp(tagId)
                } else {
                    issueTag(tagId)
                }
            }, { error ->
                binding.flProgressbar.visibility = View.GONE
                error.printStackTrace()
                issueTag(tagId)
            })
        )
    }

    /**
     * Builds every form field as a text/plain part and sends them with the four image parts in one
     * multipart call. On success fetchFitmentChallan follows; otherwise a toast shows.
     */
    private fun issueTag(tagId: String) {
        // Example: cch VC4 or VC20 gives fee 100, and any other code gives 200.
        val issuanceFee = if (cch == "VC4" || cch == "VC20") "100" else "200"
        val idType = if (type == "VRN") "VehicleNo" else "ChassisNo"
        var vCategory: String // Vehicle Type  N --> Non-commercial or Y --> Commercial
        // Position follows the vehTypes order. For any cch other than VC4, onCreate has locked the
        // spinner to position 1, so the value is Y.
        vCategory = if (binding.spinnerVehicleType.selectedItemPosition == 0) {
            "N"
        } else {
            "Y"
        }

        binding.flProgressbar.visibility = View.VISIBLE
        // Builds the client with AppConstants.BASE_URL explicitly, while the other requests here
        // call ApiService.create().
        val retrofit = ApiService.createApiService(AppConstants.BASE_URL)
        val jId = journeyId.toRequestBody()
        val iType = idType.toRequestBody()
        val recId = recordId.toRequestBody()
        val entiId = entityId.toRequestBody()
        val custId = customerId.toRequestBody()
        val prodId = productId.toRequestBody()
        val tvcStrType = tvc.toRequestBody()
        val cchStrType = cch.toRequestBody()
        // This shadows the tagId parameter with its request body, so the plain string is no longer
        // reachable below this line.
        val tagId = tagId.toRequestBody()
        val fromDate = AppUtil.getYesterdayDate().toRequestBody()
        val vCat = vCategory.toRequestBody()
        val phone = phoneNumber.toRequestBody()
        // The barcode is read again at send time, so it matches the text that getTagIdFromBarcode
        // used.
        val trxnBarcdNo = binding.etBarcode.text.toString().toRequestBody()
        val regNo = vrn.toRequestBody()
        val rcStrType = initialAmount.toRequestBody()
        // Fixed literals, sent on every issue regardless of type or category.
        val wsfee = "100".toRequestBody()
        val lvlvy = "0".toRequestBody()
        val issFee = issuanceFee.toRequestBody()
        val fastagIss = "IDN".toRequestBody()
        // The ID proof label and number are the same for both types, with vrn as the number.
        val idProof = "Vehicle Registration Certificate".toRequestBody()
        val idNo = vrn.toRequestBody()
        // The front document bitmap is also sent inline as base64. If mBitmap was never assigned,
        // Kotlin throws UninitializedPropertyAccessException here.
        val imgDocBase64 =
            encodeImage(mBitmap).toRequestBody()
        // validate requires the front document and both vehicle parts, and they are asserted with
        // !!. The back document stays nullable because CHASSIS has none.
        val docFrontPart = docFrontPart!!
        val docBackPart = docBackPart
        val vehicleFrontPart = vehicleFrontPart!!
        val vehicleBackPart = vehicleBackPart!!

        disposable.add(retrofit.idfcV4TagIssuance(
            jId,
            iType,
            recId,
            entiId,
            custId,
            prodId,
            tvcStrType,
            cchStrType,
            tagId,
            fromDate,
            vCat,
            phone,
            trxnBarcdNo,
            regNo,
            rcStrType,
            wsfee,
            lvlvy,
            issFee,
            fastagIss,
            idProof,
            idNo,
            imgDocBase64,
            docFrontPart,
            docBackPart,
            vehicleFrontPart,
            vehicleBackPart
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ result ->
                    binding.flProgressbar.visibility = View.GONE
                    // Only a successful issue moves on to the challan. Otherwise the user stays on
                    // this form with the server message.
                    if (result.success == "true") {
                        fetchFitmentChallan()
                    } else {
                        Toast.makeText(applicationContext, result.message, Toast.LENGTH_SHORT).show()
                    }
                }, { error ->
                    binding.flProgressbar.visibility = View.GONE
                    Toast.makeText(applicationContext, "Error issuing tag", Toast.LENGTH_SHORT).show()
                    error.printStackTrace()
                }
            )
        )
    }

    /**
     * Wraps a string as a text/plain part for the multipart call in issueTag.
     */
    private fun String.toRequestBody(): RequestBody {
        return RequestBody.create("text/plain".toMediaTypeOrNull(), this)
    }

    /**
     * Stores the slot first, so both the camera and gallery paths, and any permission callback in
     * between, know which slot the image fills. Tapping outside closes the dialog without a choice
     * and leaves typeId set.
     */
    fun showDialog(type: String) {
        typeId = type
        val builder = AlertDialog.Builder(this@IdfcV4Step4Activity)
        builder.setMessage("Upload image using")
            .setCancelable(false)
            .setPositiveButton("Camera") { dialog: DialogInterface?, id: Int ->
                if (checkForCameraPermission()) {
                    // The camera launches at once only when permission is already held. Otherwise
                    // onRequestPermissionsResult resumes the launch.
                    captureImageFromCamera()
                }
            }.setNegativeButton("Gallery") { dialog: DialogInterface?, id: Int ->
                if (checkForGalleryPermission()) {
                    pickPhotoFromGallery()
                }
            }

        val alert = builder.create()
        alert.setCanceledOnTouchOutside(true)
        alert.show()
    }

    /**
     * Needs both CAMERA and WRITE_EXTERNAL_STORAGE. If either is missing, it requests
     * cameraPermissionArray and returns false, so the caller does not launch the camera now.
     */
    fun checkForCameraPermission(): Boolean {
        return if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
            ||
            ContextCompat.checkSelfPermission(
                this, Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this, cameraPermissionArray, CAMERA_PERMISSION_CODE
            )
            false
        } else {
            true
        }
    }

    /**
     * Needs only READ_EXTERNAL_STORAGE. When it is missing, the method requests
     * galleryPermissionArray and returns false.
     */
    fun checkForGalleryPermission(): Boolean {
        return if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            true
        } else {
            ActivityCompat.requestPermissions(
                this, galleryPermissionArray, GALLERY_PERMISSION_CODE
            )
            false
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Resumes the action that triggered the request once AppUtil.checkImagePermissions accepts
        // the grants. typeId still holds the slot from showDialog.
        if (AppUtil.checkImagePermissions(this, requestCode, grantResults)) {
            if (requestCode == AppConstants.GALLERY_PERMISSION_CODE) {
                pickPhotoFromGallery()
            } else if (requestCode == AppConstants.CAMERA_PERMISSION_CODE) {
                captureImageFromCamera()
            }
        }
    }

    /**
     * Opens a chooser for any image type. The result returns with GALLERY_IMAGE_CODE and the
     * picked Uri in data.
     */
    private fun pickPhotoFromGallery() {
        val i = Intent()
        i.type = "image/*"
        i.action = Intent.ACTION_GET_CONTENT
        startActivityForResult(Intent.createChooser(i, "Select Picture"), GALLERY_IMAGE_CODE)
    }

    private fun captureImageFromCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        var imageFile: File? = null
        // If createImageFile throws, the exception is swallowed, imageFile stays null and the
        // camera is not launched.
        try {
            imageFile = createImageFile()
        } catch (e: IOException) {
        }
        if (imageFile != null) {
            // The authority string must match a FileProvider declared for the app, or
            // getUriForFile throws IllegalArgumentException.
            val photoURI = FileProvider.getUriForFile(
                applicationContext, "com.norbevel.norbevel.provider",
                imageFile
            )
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
            val resInfoList = applicationContext.packageManager
                .queryIntentActivities(
                    intent,
                    PackageManager.MATCH_DEFAULT_ONLY
                )
            // Grants read and write on the Uri to every app that can handle the capture intent, so
            // whichever camera app is chosen can write the photo.
            for (resolveInfo in resInfoList) {
                val packageName = resolveInfo.activityInfo.packageName
                applicationContext.grantUriPermission(
                    packageName, photoURI,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            }
            startActivityForResult(intent, CAMERA_IMAGE_CODE)
        }
    }

    /**
     * Creates an empty JPEG file in a folder under filesDir and records its path in the field for
     * the current typeId. createTempFile adds a unique part after the timestamped prefix, so two
     * files made in the same second do not collide. A typeId outside the four slots records no
     * path.
     */
    @Throws(IOException::class)
    private fun createImageFile(): File {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val imageFileName = "HD_CUSTOMER_$timeStamp"
        val IMAGE_DIRECTORY_NAME = "/HD_CUSTOMER"
        val dir = File(applicationContext.filesDir.absolutePath + IMAGE_DIRECTORY_NAME)
        try {
            // mkdir returns false when the folder already exists, and createTempFile then uses
            // that folder as is.
            dir.mkdir()
        } catch (e: Exception) {
        }
        val image = File.createTempFile(imageFileName, ".jpeg", dir)
        if (typeId == "DOC_FRONT") {
            docFrontPath = image.absolutePath
        } else if (typeId == "DOC_BACK") {
            docBackPath = image.absolutePath
        } else if (typeId == "VEHICLE_FRONT") {
            vehicleFrontPath = image.absolutePath
        } else if (typeId == "VEHICLE_BACK") {
            vehicleBackPath = image.absolutePath
        }
        return image
    }

    /**
     * Acts only on RESULT_OK, so a cancelled capture or pick leaves the slot's previous part in
     * place. Camera results are shrunk in place and uploaded from the same file, gallery results
     * are re-encoded into a new file, and any other request code goes to the barcode scanner
     * parser.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == CAMERA_IMAGE_CODE) {
                if (typeId == "DOC_FRONT") {
                    val imageFile = File(docFrontPath!!)
                    var imageSize = imageFile.length()
                    imageSize /= 1024
                    // A null from saveBitmapToFile returns early, so the slot keeps whatever part
                    // it had before.
                    val file = saveBitmapToFile(imageFile) ?: return
                    val uri = Uri.fromFile(file)
                    binding.ivRcFront.setImageURI(uri)
                    // Decodes the shrunk file again to keep a bitmap for the base64 field in
                    // issueTag.
                    val media: Bitmap = MediaStore.Images.Media.getBitmap(contentResolver, uri)
                    mBitmap = media
                    val docFrontSize = imageFile.length() / 1024
                    val requestFile: RequestBody =
                        RequestBody.create("image/*".toMediaTypeOrNull(), imageFile)
                    // MultipartBody.Part is used to send also the actual file name
                    docFrontPart = MultipartBody.Part.createFormData(
                        "vehicle_doc_front",
                        imageFile.name, requestFile
                    )
                } else if (typeId == "DOC_BACK") {
                    // The back document keeps no bitmap; only the preview and the upload part are
                    // set.
                    val imageFile = File(docBackPath!!)
                    val docBackSize = imageFile.length()
                    docBackSize / 1024
                    val file = saveBitmapToFile(
                        imageFile
                    ) ?: return
                    val uri = Uri.fromFile(file)
                    binding.ivRcBack.setImageURI(uri)
                    Log.d("*****size", (docBackSize / 1024).toString())
                    val requestFile: RequestBody =
                        RequestBody.create("image/*".toMediaTypeOrNull(), imageFile)

                    // MultipartBody.Part is used to send also the actual file name
                    docBackPart = MultipartBody.Part.createFormData(
                        "vehicle_doc_back",
                        imageFile.name, requestFile
                    )
                } else if (typeId == "VEHICLE_FRONT") {
                    val imageFile = File(vehicleFrontPath!!)
                    var imageSize = imageFile.length()
                    imageSize /= 1024
                    val file = saveBitmapToFile(imageFile) ?: return
                    val uri = Uri.fromFile(file)
                    binding.ivVehicleFront.setImageURI(uri)
                    val media: Bitmap = MediaStore.Images.Media.getBitmap(contentResolver, uri)
                    vehicleBitmap = media
                    val PanSize = imageFile.length() / 1024
                    val requestFile: RequestBody =
                        RequestBody.create("image/*".toMediaTypeOrNull(), imageFile)
                    // MultipartBody.Part is used to send also the actual file name
                    vehicleFrontPart = MultipartBody.Part.createFormData(
                        "vehicle_img_1",
                        imageFile.name, requestFile
                    )
                } else if (typeId == "VEHICLE_BACK") {
                    val imageFile = File(vehicleBackPath!!)
                    val AadharSize = imageFile.length()
                    AadharSize / 1024
                    val file = saveBitmapToFile(
                        imageFile
                    ) ?: return
                    val uri = Uri.fromFile(file)
                    binding.ivVehicleBack.setImageURI(uri)
                    Log.d("*****size", (AadharSize / 1024).toString())
                    val requestFile: RequestBody =
                        RequestBody.create("image/*".toMediaTypeOrNull(), imageFile)

                    // MultipartBody.Part is used to send also the actual file name
                    vehicleBackPart = MultipartBody.Part.createFormData(
                        "vehicle_img_2",
                        imageFile.name, requestFile
                    )
                }
            } else if (requestCode == GALLERY_IMAGE_CODE) {
                if (resultCode != 0) {
                    // The picked Uri arrives in data, and !! throws if a result comes back OK
                    // without data.
                    val uri = data!!.data
                    try {
                        // Loads the full picked image. Unlike the camera path, it is not
                        // downsampled, only re-encoded below.
                        val media: Bitmap = MediaStore.Images.Media.getBitmap(contentResolver, uri)
                        var imageFile: File? = null
                        try {
                            // Creates a fresh target file and overwrites the slot's path field
                            // with it.
                            imageFile = createImageFile()
                        } catch (e: IOException) {
                        }
                        val stream = ByteArrayOutputStream()
                        // Writes a JPEG copy at quality 30 into the new file. That copy, not the
                        // picked Uri, is what gets uploaded.
                        media.compress(Bitmap.CompressFormat.JPEG, 30, stream)
                        val bytesArray = stream.toByteArray()
                        var fileOutputStream: FileOutputStream? = null
                        try {
                            fileOutputStream = FileOutputStream(imageFile)
                        } catch (e: FileNotFoundException) {
                            e.printStackTrace()
                        }
                        try {
                            fileOutputStream!!.write(bytesArray)
                            fileOutputStream.flush()
                            fileOutputStream.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                        if (typeId == "DOC_FRONT") {
                            // Only the front document keeps its bitmap, for issueTag. The preview
                            // still shows the picked Uri rather than the compressed copy.
                            mBitmap = media
                            binding.ivRcFront.setImageURI(uri)
                            val requestFile: RequestBody = RequestBody.create(
                                "image/*".toMediaTypeOrNull(),
                                imageFile!!
                            )
                            docFrontPart = MultipartBody.Part.createFormData("vehicle_doc_front", imageFile.name, requestFile)
                        } else if (typeId == "DOC_BACK") {
                            binding.ivRcBack.setImageURI(uri)
                            val requestFile: RequestBody = RequestBody.create(
                                "image/*".toMediaTypeOrNull(),
                                imageFile!!
                            )
                            docBackPart = MultipartBody.Part.createFormData("vehicle_doc_back", imageFile.name, requestFile)
                        } else if (typeId == "VEHICLE_FRONT") {
                            binding.ivVehicleFront.setImageURI(uri)
                            val requestFile: RequestBody = RequestBody.create(
                                "image/*".toMediaTypeOrNull(),
                                imageFile!!
                            )
                            vehicleFrontPart = MultipartBody.Part.createFormData(
                                "vehicle_img_1",
                                imageFile.name,
                                requestFile
                            )
                        } else if (typeId == "VEHICLE_BACK") {
                            binding.ivVehicleBack.setImageURI(uri)
                            val requestFile: RequestBody = RequestBody.create(
                                "image/*".toMediaTypeOrNull(),
                                imageFile!!
                            )
                            vehicleBackPart = MultipartBody.Part.createFormData("vehicle_img_2", imageFile.name, requestFile)
                        }
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            } else {
                // A recognized scan with contents replaces the barcode field, and one without
                // contents shows a toast. An unrecognized result goes to the superclass a second
                // time.
                val result =
                    IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
                if (result != null) {
                    if (result.contents == null) {
                        Toast.makeText(this, "Result Not Found", Toast.LENGTH_LONG).show()
                    } else {
                        try {
                            binding.etBarcode.setText(result.contents.toString())
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            Toast.makeText(this, result.contents, Toast.LENGTH_LONG).show()
                        }
                    }
                } else {
                    super.onActivityResult(requestCode, resultCode, data)
                }
            }
        }
    }

    /**
     * Compresses to JPEG at quality 30 and base64-encodes the bytes. Base64.DEFAULT inserts line
     * breaks, which the newline replace removes so the value is one line.
     */
    private fun encodeImage(bm: Bitmap): String {
        val baos = ByteArrayOutputStream()
        bm.compress(Bitmap.CompressFormat.JPEG, 30, baos)
        val b = baos.toByteArray()
        val encImage = Base64.encodeToString(b, Base64.DEFAULT)
        return encImage.replace("\\s+", "").replace("\n", "")
    }

    /**
     * Shrinks a photo in place. It reads the image bounds, picks a power-of-two sample size,
     * decodes at that size and overwrites the same file as JPEG at quality 30. Returns the same
     * File on success and null when any step throws.
     */
    fun saveBitmapToFile(file: File): File? {
        try {
/*
         First decode with inJustDecodeBounds=true to check dimensions
*/
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            options.inSampleSize = 6
            var fInputStream = FileInputStream(file)
            BitmapFactory.decodeStream(fInputStream, null, options)
            fInputStream.close()

/*
         Find the correct scale value. It should be the power of 2.
*/
            val REQUIRED_SIZE = 100
            var scale = 1
            // Doubles scale while one more halving keeps both reported dimensions at 100 or more.
            // Example: bounds of 600 by 400 give 300 and 200 at scale 1, so scale becomes 2. At
            // scale 2 they give 150 and 100, so scale becomes 4. At scale 4 the width gives 75, so
            // the loop stops at 4.
            while (options.outWidth / scale / 2 >= REQUIRED_SIZE && options.outHeight / scale / 2 >= REQUIRED_SIZE) {
                scale *= 2
            }

            /*
         Decode with inSampleSize
        */
            val options2 = BitmapFactory.Options()
            options2.inSampleSize = scale
            fInputStream = FileInputStream(file)
            val b = BitmapFactory.decodeStream(fInputStream, null, options2)
            fInputStream.close()
            // createNewFile has no effect on an existing file. The FileOutputStream then truncates
            // it, so the smaller JPEG replaces the original bytes.
            file.createNewFile()
            //write the bytes in file
            val fos = FileOutputStream(file)
            // A failed decode makes !! throw, and the catch turns that into a null return.
            b!!.compress(Bitmap.CompressFormat.JPEG, 30, fos)
            b.recycle()
            return file
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Requests the challan for recordId and opens the completion screen with the returned document
     * in the PDF extra. A failure only shows a toast, so the user stays on this form.
     */
    private fun fetchFitmentChallan() {
        binding.flProgressbar.visibility = View.VISIBLE
        val retrofit = ApiService.create()
        retrofit.generateFitmentChallan(recordId, "IDFC")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ result ->
                binding.flProgressbar.visibility = View.GONE
                if (result.success == "true") {
                    val intent = Intent(this, FastagImmediateCompleteActivity::class.java)
                    intent.putExtra("PDF", result.data.fitment_challan)
                    intent.putExtra("BANK", "IDFC")
                    startActivity(intent)
                } else {
                    Toast.makeText(applicationContext, result.message, Toast.LENGTH_SHORT).show()
                }
            }, { error ->
                binding.flProgressbar.visibility = View.GONE
                Toast.makeText(applicationContext, "Invoice generation failed", Toast.LENGTH_SHORT).show()
                error.printStackTrace()
            })
    }

    /**
     * The first request after confirmation. It stores the returned request_id as text in
     * requestId, then resolves the tag from the barcode. A false flag or an error stops the chain
     * with a toast.
     */
    private fun generateRequestId() {
        binding.flProgressbar.visibility = View.VISIBLE
        val retrofit = ApiService.create()
        retrofit.getRequestId()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ result ->
                binding.flProgressbar.visibility = View.GONE
                if (result.success == "true") {
                    requestId = result.data.request_id.toString()
                    getTagIdFromBarcode()
                } else {
                    Toast.makeText(applicationContext, "Unable to generate request ID", Toast.LENGTH_SHORT).show()
                }
            }, { error ->
                binding.flProgressbar.visibility = View.GONE
                Toast.makeText(applicationContext, "Invoice generation failed", Toast.LENGTH_SHORT).show()
                error.printStackTrace()
            })
    }
}
