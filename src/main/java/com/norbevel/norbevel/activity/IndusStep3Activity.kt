/*
 * Collects the front and back images of a vehicle document and a vehicle type, then submits a tag
 * activation request with them, the barcode and the values passed in by the previous screen. Image
 * capture starts in showDialog, which records typeId, then passes through the permission checks to
 * the camera or gallery. onActivityResult uses that typeId to store a bitmap, a downsized JPEG
 * file and a multipart part for the chosen side. Submission goes through validate, a confirmation
 * popup and, depending on flow and isAdhaar, an OTP request and popup before issueTag. Both
 * network calls run on the io scheduler, report on the main thread and are held in disposable.
 */
package com.norbevel.norbevel.activity

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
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
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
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
import com.norbevel.norbevel.databinding.ActivityIndusStep3Binding
import com.norbevel.norbevel.model.HdX
import com.norbevel.norbevel.model.IndusActivationRequestOtpBody
import com.norbevel.norbevel.model.IndusIssueTagBody
import com.norbevel.norbevel.util.AppConstants
import com.norbevel.norbevel.util.AppUtil
import com.norbevel.norbevel.util.PreferenceHelper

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

import kotlin.math.roundToInt

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

import org.json.JSONException

class IndusStep3Activity : AppCompatActivity() {

    private lateinit var binding: ActivityIndusStep3Binding

    /**
     * The order of entries matters: issueTag maps spinner position 0 to "N" and any other position
     * to "Y".
     */
    val vehTypes = ArrayList<String>()

    /**
     * Taken from the required BARCODE extra and shown in etBarcode; issueTag sends this field's
     * value and also passes it on to the next screen.
     */
    var barcode = ""
    var tvc = ""
    var cch = ""

    val cameraPermissionArray = AppConstants.cameraPermissionArray
    val galleryPermissionArray = AppConstants.galleryPermissionArray

    /**
     * Request codes passed to ActivityCompat.requestPermissions by the two permission checks.
     */
    val GALLERY_PERMISSION_CODE = 106
    val CAMERA_PERMISSION_CODE = 105

    /**
     * Request codes for startActivityForResult; onActivityResult branches on them, and any other
     * code is treated as a possible barcode scan result.
     */
    val CAMERA_IMAGE_CODE = 305
    val GALLERY_IMAGE_CODE = 306
    /**
     * Set by showDialog to DOC_FRONT or DOC_BACK and read later by createImageFile and
     * onActivityResult, so it must stay unchanged between opening a picker and receiving its
     * result.
     */
    var typeId = ""
    /**
     * Absolute paths of the files createImageFile made for each image type; onActivityResult
     * reopens docFrontPath or docBackPath after a camera capture.
     */
    var docFrontPath: String? = null
    var docBackPath: String? = null
    var vehicleFrontPath: String? = null
    var vehicleBackPath: String? = null

    /**
     * Multipart form parts built from the saved JPEG files; validate uses the two document parts
     * to decide whether both images have been supplied.
     */
    var docFrontPart: MultipartBody.Part? = null
    var docBackPart: MultipartBody.Part? = null
    var vehicleFrontPart: MultipartBody.Part? = null
    var vehicleBackPart: MultipartBody.Part? = null

    lateinit var disposable: CompositeDisposable

    var agentId = ""
    var referralCode = ""
    var npciId = ""
    var cardCost = ""
    var securityDeposit = ""
    var initialAmount = ""
    var vehicleClassId = ""
    var hdRecordId = ""
    /**
     * Assigned only when the PHONE extra is present; reading it in requestOtp or issueTag without
     * that extra throws UninitializedPropertyAccessException.
     */
    lateinit var phoneNumber: String

    lateinit var regType: String
    lateinit var vrn: String
    /**
     * Decoded document images that issueTag Base64-encodes; mFrontBitmap is lateinit, and both
     * result paths set it before setting docFrontPart, so passing validate means it is
     * initialised.
     */
    lateinit var mFrontBitmap: Bitmap
    var mBackBitmap: Bitmap? = null
    private var isAdhaar = false
    private var flow = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIndusStep3Binding.inflate(layoutInflater)
        setContentView(binding.root)

        disposable = CompositeDisposable()

        // REGTYPE, VRN and BARCODE are required, and a missing one throws NullPointerException
        // here, while the other extras fall back to the field defaults.
        regType = intent.getStringExtra("REGTYPE")!!
        vrn = intent.getStringExtra("VRN")!!
        barcode = intent.getStringExtra("BARCODE")!!
        intent.getStringExtra("AGENT_ID")?.let { agentId = it }
        intent.getStringExtra("REFERRAL_CODE")?.let { referralCode = it }
        intent.getStringExtra("NPCIID")?.let { npciId = it }
        intent.getStringExtra("PHONE")?.let { phoneNumber = it }
        intent.getStringExtra("CARDCOST")?.let { cardCost = it }
        intent.getStringExtra("SECURITYDEPOSIT")?.let { securityDeposit = it }
        intent.getStringExtra("VEHICLECLASSID")?.let { vehicleClassId = it }
        intent.getStringExtra("INITIALAMOUNT")?.let { initialAmount = it }
        intent.getStringExtra("HDRECORDID")?.let { hdRecordId = it }
        intent.getStringExtra("TVC")?.let { tvc = it }
        intent.getStringExtra("CCH")?.let { cch = it }
        isAdhaar = intent.getBooleanExtra("ISADHAAR", false)
        intent.getStringExtra("FLOWTYPE")?.let { flow = it }

        binding.etBarcode.setText(barcode)

        vehTypes.add("Non-commercial Vehicle")
        vehTypes.add("Commercial Vehicle")

        val adapter = ArrayAdapter<String>(this, R.layout.spinner_item, vehTypes)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerVehicleType.adapter = adapter

        // For any npciId other than "4", the spinner is fixed on position 1, so issueTag sends "Y"
        // as the vehicle type.
        if (npciId != "4") {
            binding.spinnerVehicleType.setSelection(1)
            binding.spinnerVehicleType.isEnabled = false
        }

        if (regType == "C") {
        }

        // Submission first needs the barcode text and both document images; validate shows its own
        // toast when something is missing.
        binding.btnSubmit.setOnClickListener {
            if(validate()) {
                showConfirmationPopup()
            }
        }

        binding.ivRcFront.setOnClickListener {
            showDialog("DOC_FRONT")
        }

        binding.ivRcBack.setOnClickListener {
            showDialog("DOC_BACK")
        }

    }

    /**
     * Full-screen focusable popup; confirming it picks the path to issueTag: the EXISTING flow and
     * the isAdhaar case request a fresh OTP first, and the remaining case reuses the OTP extra
     * passed from the previous screen.
     */
    private fun showConfirmationPopup() {
        //Popup View
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater?
        val popupView = inflater!!.inflate(R.layout.pop_activation_confirmation, null)
        val popupWindow = PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true)
        popupWindow.animationStyle = R.style.popup_window_animation

        val btnClose = popupView.findViewById<View>(R.id.btn_close) as Button
        btnClose.setOnClickListener { popupWindow.dismiss() }

        val btnSubmit = popupView.findViewById<View>(R.id.btn_submit) as Button
        btnSubmit.setOnClickListener {
            popupWindow.dismiss()
            if(flow == "EXISTING") {
                requestOtp()
            } else {
                if (isAdhaar) {
                    requestOtp()
                } else {
                    // This extra is required on this path; without it the !! throws
                    // NullPointerException.
                    val otp = intent.getStringExtra("OTP")!!
                    issueTag(otp)
                }
            }
        }

        // Showing is posted to clParent so it runs after the view is laid out and attached,
        // because showAtLocation needs the window token of an attached view.
        binding.clParent.post { popupWindow.showAtLocation(binding.clParent, Gravity.CENTER, 10, 10) }
    }

    /**
     * Sends only phoneNumber; a response whose statusCode equals INDUS_API_SUCCESS_CODE opens the
     * OTP popup, any other status is toasted, and thrown errors go to AppUtil.errorParser.
     */
    private fun requestOtp() {
        binding.flProgressbar.visibility = View.VISIBLE
        val provideMService = ApiService.Factory.createApiService(AppConstants.PROD_BASE_URL)

        // subscribeOn(io) moves the request off the main thread and observeOn(mainThread) lets the
        // callbacks touch views; the subscription is kept in disposable together with the others.
        disposable.add(
            provideMService.indusActivationRequestOtp(
                IndusActivationRequestOtpBody(
                    phoneNumber
                )
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({

                    binding.flProgressbar.visibility = View.GONE
                    if(it.data.statusCode == AppConstants.INDUS_API_SUCCESS_CODE) {
                        showOtpPopup()
                    }
                    else {
                        Toast.makeText(this, it.data.status, Toast.LENGTH_SHORT).show()
                    }

                }, {

                    binding.flProgressbar.visibility = View.GONE
                    AppUtil.errorParser(it, this)

                })
        )
    }

    /**
     * Resend is hidden, so getting a new OTP means going through the confirmation popup again.
     * Verify accepts exactly six characters: "12345" is rejected with a toast, while "123456"
     * dismisses the popup and calls issueTag.
     */
    private fun showOtpPopup() {
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater?
        val otpView: View = inflater!!.inflate(R.layout.pop_otp, null)
        val otpPopup = PopupWindow(otpView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true)

        otpView.findViewById<Button>(R.id.popOtpBtnResend).visibility = View.GONE

        otpView.findViewById<Button>(R.id.popOtpBtnVerify).setOnClickListener {

            if(otpView.findViewById<EditText>(R.id.popOtpEtOtp).text.length == 6) {
                otpPopup.dismiss()

                issueTag(otpView.findViewById<EditText>(R.id.popOtpEtOtp).text.toString())
            }
            else {
                Toast.makeText(this, "Enter Valid OTP", Toast.LENGTH_SHORT).show()
            }

        }

        otpPopup.animationStyle = R.style.popup_window_animation
        binding.clParent.post { otpPopup.showAtLocation(binding.clParent, Gravity.CENTER, 10, 10) }

    }

    private fun issueTag(otp: String) {

        // Position 0 is "Non-commercial Vehicle" in vehTypes, giving "N"; position 1 gives "Y".
        val vTyp = if(binding.spinnerVehicleType.selectedItemPosition == 0) {
            "N"
        } else {
            "Y"
        }

        binding.flProgressbar.visibility = View.VISIBLE
        val provideMService = ApiService.Factory.createApiService(AppConstants.PROD_BASE_URL)

        // Amounts are sent as rounded integers, and the total is the sum of the three rounded
        // values, e.g. securityDeposit "200", cardCost "99.6" and initialAmount "150.4" give 200 +
        // 100 + 150 = 450. Latitude and longitude come from stored preference strings that default
        // to "0", which parses as 0.0. Both images are sent as data URIs from encodeImage, the
        // back one as null if mBackBitmap is unset.
        disposable.add(
            provideMService.indusActivationIssueTag(IndusIssueTagBody(barcode, cardCost.toDouble().roundToInt(), vTyp, vrn, regType, HdX(agentId, PreferenceHelper.getUserId(this), "Y", PreferenceHelper.getUserSP(this).getString(PreferenceHelper.KEY_LAT, "0")!!.toDouble(), PreferenceHelper.getUserSP(this).getString(PreferenceHelper.KEY_LNG, "0")!!.toDouble(), referralCode, hdRecordId.toLong(), cch, tvc), initialAmount.toDouble().roundToInt(),
                phoneNumber,
                npciId.toDouble().roundToInt(), otp, encodeImage(mBackBitmap), encodeImage(mFrontBitmap), securityDeposit.toDouble().roundToInt(), (securityDeposit.toDouble().roundToInt() + cardCost.toDouble().roundToInt() + initialAmount.toDouble().roundToInt()), vehicleClassId.toInt(), vrn
            ))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({

                    binding.flProgressbar.visibility = View.GONE

                    // On success the next screen receives the barcode under BASEPDF; this activity
                    // is not finished, so it stays on the back stack.
                    if (it.data.statusCode == AppConstants.INDUS_API_SUCCESS_CODE) {
                        val tIntent = Intent(this, FastagImmediateCompleteActivity::class.java)
                        tIntent.putExtra("BASEPDF", barcode)
                        startActivity(tIntent)
                    }
                    else {
                        Toast.makeText(this, it.data.status, Toast.LENGTH_SHORT).show()
                    }

                }, {

                    binding.flProgressbar.visibility = View.GONE
                    AppUtil.errorParser(it, this)

                })
        )
    }

    /**
     * Only the barcode text and the two document parts are checked; a part is non-null only after
     * a camera or gallery result has been processed for that side.
     */
    private fun validate(): Boolean {
        var isFilled = true
        if(binding.etBarcode.text.isEmpty() || docFrontPart == null || docBackPart == null) {
            isFilled = false
        }

        if(!isFilled) {
            Toast.makeText(this, "Please fill all the fields", Toast.LENGTH_SHORT).show()
        }

        return isFilled
    }

    /**
     * Stores the requested side in typeId before any permission or picker step, since every later
     * step reads it. If a permission is missing, the check requests it and the picker opens from
     * onRequestPermissionsResult instead of from this dialog.
     */
    fun showDialog(type: String) {

        typeId = type
        val build: AlertDialog.Builder = AlertDialog.Builder(this)
        build.setMessage("Upload image using")
            .setCancelable(false)
            .setPositiveButton("Camera") { dialog, which ->
                if (checkForCameraPermission()) {
                    captureImageFromCamera()
                }
            }
            .setNegativeButton("Gallery") { dialog, which ->
                if (checkForGalleryPermission()) {
                    pickPhotoFromGallery()
                }
            }

        val alertDialog = build.create()
        alertDialog.setCanceledOnTouchOutside(true)
        alertDialog.show()

    }

    /**
     * Returns true only when neither CAMERA nor WRITE_EXTERNAL_STORAGE is denied; otherwise it
     * requests cameraPermissionArray and returns false, so the caller waits for
     * onRequestPermissionsResult.
     */
    fun checkForCameraPermission(): Boolean {
        if (ContextCompat.checkSelfPermission(
                this,
                android.Manifest.permission.CAMERA
            )
            != PackageManager.PERMISSION_DENIED &&
            ContextCompat.checkSelfPermission(
                this,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            != PackageManager.PERMISSION_DENIED
        ) return true
        else ActivityCompat.requestPermissions(
            this,
            cameraPermissionArray,
            CAMERA_PERMISSION_CODE
        )
        return false
    }

    /**
     * Only READ_EXTERNAL_STORAGE is checked; when it is denied, galleryPermissionArray is
     * requested and false is returned.
     */
    fun checkForGalleryPermission(): Boolean {
        if (ContextCompat.checkSelfPermission(
                this,
                android.Manifest.permission.READ_EXTERNAL_STORAGE
            )
            == PackageManager.PERMISSION_DENIED
        ) {
            ActivityCompat.requestPermissions(
                this,
                galleryPermissionArray,
                GALLERY_PERMISSION_CODE
            )
            return false
        }
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // The request code is compared with the AppConstants codes, and the matching picker opens
        // only when AppUtil.checkImagePermissions accepts the grant results.
        if (AppUtil.checkImagePermissions(this, requestCode, grantResults)) {
            if (requestCode == AppConstants.GALLERY_PERMISSION_CODE) {
                pickPhotoFromGallery()
            }
            else if (requestCode == AppConstants.CAMERA_PERMISSION_CODE) {
                captureImageFromCamera()
            }
        }
    }

    private fun pickPhotoFromGallery() {
        val intent: Intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        startActivityForResult(
            Intent.createChooser(intent, "Select Picture"),
            GALLERY_IMAGE_CODE
        )
    }

    /**
     * The camera app writes the full-size photo into a file from createImageFile through a
     * FileProvider URI, so onActivityResult reads the image back from the stored path rather than
     * from the result intent.
     */
    private fun captureImageFromCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        var photoFile: File? = null
        try {
            photoFile = createImageFile()
        } catch (ex: IOException) {
            // Error occurred while creating the File
        }
        // If file creation threw, no camera is launched and the tap has no visible effect.
        if (photoFile != null) {
            val apkURI = FileProvider.getUriForFile(
                applicationContext,
                "com.norbevel.norbevel.provider",
                photoFile
            )
            intent.putExtra(MediaStore.EXTRA_OUTPUT, apkURI)
            // Every activity able to handle the capture intent gets read and write access to the
            // URI, because the file lives in the app's private filesDir, which the camera app
            // could not otherwise write to.
            val resInfoList: List<ResolveInfo> = applicationContext.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            for (resolveInfo in resInfoList) {
                val packageName = resolveInfo.activityInfo.packageName
                applicationContext!!.grantUriPermission(packageName, apkURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            startActivityForResult(intent, CAMERA_IMAGE_CODE)
        }
    }

    /**
     * Files go into filesDir/HD_CUSTOMER; createTempFile adds random digits after the timestamped
     * prefix, so two images taken in the same second still get different names.
     */
    private fun createImageFile(): File {
        val timeStamp: String =
            SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val imageFileName = "HD_CUSTOMER" + "_" + timeStamp
        val storageDir = File(
            applicationContext.filesDir!!.absolutePath + "/" + "HD_CUSTOMER"
        )
        // mkdir returns false when the directory already exists, which is harmless here;
        // createTempFile throws IOException only if the directory is still missing.
        try { storageDir.mkdir() } catch (e: Exception) { }
        val image = File.createTempFile(imageFileName, ".jpeg", storageDir)

        // Records the path for the current typeId; a typeId matching none of the cases still gets
        // a file but no stored path.
        when (typeId) {
            "DOC_FRONT" -> {
                docFrontPath = image.absolutePath
            }
            "DOC_BACK" -> {
                docBackPath = image.absolutePath
            }
            "VEHICLE_FRONT" -> {
                vehicleFrontPath = image.absolutePath
            }
            "VEHICLE_BACK" -> {
                vehicleBackPath = image.absolutePath
            }
        }

        return image
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results are handled; a cancelled camera or gallery action leaves the
        // earlier image and parts in place.
        if (resultCode == RESULT_OK) {
            if (requestCode == CAMERA_IMAGE_CODE) {
                if (typeId == "DOC_FRONT") {
                    val file: File = File(docFrontPath!!)
                    file.length()

                    // saveBitmapToFile overwrites the photo with a downscaled JPEG in place; if it
                    // returns null, the method returns without updating the preview, bitmap or
                    // part.
                    val imageUri = Uri.fromFile(saveBitmapToFile(file) ?: return)
                    binding.ivRcFront.setImageURI(imageUri)

                    // The bitmap is read back from the downscaled file, so mFrontBitmap holds the
                    // small image that issueTag encodes again.
                    mFrontBitmap = MediaStore.Images.Media.getBitmap(this.contentResolver,
                        imageUri
                    )

                    // ImageFile size
                    val finalFileLength = file.length()/1024

                    // RequestBody for upload
                    val requestFrontFile: RequestBody = file.asRequestBody(
                        "image/*".toMediaTypeOrNull()
                    )
                    // The part is built from the same overwritten file, under the form field name
                    // vehicle_doc_front.
                    docFrontPart = MultipartBody.Part.createFormData("vehicle_doc_front", file.name, requestFrontFile)
                }
                else if (typeId == "DOC_BACK") {
                    val file: File = File(docBackPath!!)
                    file.length()

                    // Same in-place downscale as the front side; a null result leaves mBackBitmap
                    // and docBackPart unchanged.
                    val imageUri = Uri.fromFile(saveBitmapToFile(file) ?: return)
                    binding.ivRcBack.setImageURI(imageUri)

                    mBackBitmap = MediaStore.Images.Media.getBitmap(this.contentResolver,
                        imageUri
                    )

                    // ImageFile size
                    val finalFileLength = file.length()/1024
                    Log.d("*****size", finalFileLength.toString())

                    // RequestBody for upload
                    val requestFrontFile: RequestBody = file.asRequestBody(
                        "image/*".toMediaTypeOrNull()
                    )
                    docBackPart = MultipartBody.Part.createFormData("vehicle_doc_back", file.name, requestFrontFile)
                }
            } else if (requestCode == GALLERY_IMAGE_CODE) {
                if (resultCode != 0) {
                    val selectedImageUri = data!!.data
                    try {
                        // The gallery bitmap is decoded at full size and kept unchanged in
                        // mFrontBitmap or mBackBitmap; only the copy written to a new file is
                        // compressed to JPEG quality 30.
                        val bitmap: Bitmap =
                            MediaStore.Images.Media.getBitmap(this.contentResolver, selectedImageUri)
                        var file: File? = null
                        try {
                            file = createImageFile()
                        } catch (e: IOException) {
                        }

                        val bytes = ByteArrayOutputStream()
                        //                    set compress format quality and stream
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 30, bytes)
                        val bitmapdata = bytes.toByteArray()

                        //                    write the bytes in file
                        var fos: FileOutputStream? = null
                        try {
                            fos = FileOutputStream(file!!)
                        } catch (e: FileNotFoundException) {
                            e.printStackTrace()
                        }
                        try {
                            fos!!.write(bitmapdata)
                            fos.flush()
                            fos.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }

                        if (typeId == "DOC_FRONT") {
                            mFrontBitmap = bitmap

                            // The preview shows the original picked URI, while the upload part
                            // uses the compressed copy in the app's own file.
                            binding.ivRcFront.setImageURI(selectedImageUri)
                            // RequestBody for upload
                            val requestFrontFile: RequestBody = file!!.asRequestBody("image/*".toMediaTypeOrNull())
                            docFrontPart = MultipartBody.Part.createFormData("vehicle_doc_front", file.name, requestFrontFile)
                        }
                        else if (typeId == "DOC_BACK") {
                            mBackBitmap = bitmap

                            binding.ivRcBack.setImageURI(selectedImageUri)
                            // RequestBody for upload
                            val requestFrontFile: RequestBody = file!!.asRequestBody("image/*".toMediaTypeOrNull())
                            docBackPart = MultipartBody.Part.createFormData("vehicle_doc_back", file.name, requestFrontFile)
                        }
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
            else {
                // Any other request code is handed to IntentIntegrator; a scan result fills
                // etBarcode, and a null result means the code was not a scan, so it goes to super.
                val result =
                    IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
                if (result != null) {
                    // A scan result with null contents only shows a toast and leaves etBarcode as
                    // it was.
                    if (result.contents == null) {
                        Toast.makeText(this, "Result Not Found", Toast.LENGTH_LONG).show()
                    }
                    else {
                        try {
                            binding.etBarcode.setText(result.contents.toString())
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            Toast.makeText(this,
                                result.contents,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                } else {
                    super.onActivityResult(requestCode, resultCode, data)
                }
            }
        }
    }

    /**
     * Returns null for a null bitmap, otherwise a data URI holding the JPEG at quality 30;
     * Base64.DEFAULT wraps the encoded text with line breaks.
     */
    private fun encodeImage(bm: Bitmap?): String? {
        val baos = ByteArrayOutputStream()

        if (bm == null) return null
        bm.compress(Bitmap.CompressFormat.JPEG, 30, baos)
        return "data:image/jpeg;base64,${Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT)}"
    }

    /**
     * Downscales the photo and writes it back over the same file at JPEG quality 30, returning
     * that file, or null if any step throws, including a failed decode that leaves selectedBitmap
     * null.
     */
    fun saveBitmapToFile(file: File): File? {
        return try {

            // BitmapFactory options to downsize the image
            val o = BitmapFactory.Options()
            // With inJustDecodeBounds only outWidth and outHeight are filled, and they give the
            // original image size regardless of inSampleSize, so the loop below works on the full
            // dimensions.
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
            // Doubles the scale while halving again would keep both sides at least 100 pixels,
            // e.g. 1600x1200: 1→2→4→8, then 1600/8/2=100 but 1200/8/2=75 stops the loop, so scale
            // 8 decodes about 200x150.
            while (o.outWidth / scale / 2 >= REQUIRED_SIZE &&
                o.outHeight / scale / 2 >= REQUIRED_SIZE
            )   scale *= 2

            val o2 = BitmapFactory.Options()
            o2.inSampleSize = scale
            inputStream = FileInputStream(file)
            val selectedBitmap: Bitmap? = BitmapFactory.decodeStream(inputStream, null, o2)
            inputStream.close()

            // here i override the original image file
            file.createNewFile()
            val outputStream = FileOutputStream(file)
            selectedBitmap!!.compress(Bitmap.CompressFormat.JPEG, 30, outputStream)
            selectedBitmap.recycle()
            file
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Wrapping the base context with ViewPump lets its interceptors act on every view this
     * activity inflates.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

}
