/*
 * Collects a FASTag customer's name, ID document, pincode-derived address and two document photos,
 * submits them as one multipart onboarding request, then takes the fee through Razorpay or
 * Cashfree, or through a zero-payment call when the price is "0". Values from the launching Intent
 * are kept in lateinit fields and passed as extras to FastagActivationIssueActivity once payment
 * is confirmed. Image handling is coordinated through typeId, which showDialog sets and
 * createImageFile and onActivityResult read to decide whether a photo is the front or the back.
 * The onboarding reply supplies recordId, which every payment and status call needs, so
 * uploadDetails must succeed before any payment path runs. A Cashfree payment is confirmed by
 * polling checkForCfRechargeStatus every five seconds under a sixty-second cutoff, and onDestroy
 * clears both Handlers and disposes the CompositeDisposable.
 */
package com.norbevel.norbevel.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.cashfree.pg.api.CFPaymentGatewayService
import com.cashfree.pg.base.exception.CFException
import com.cashfree.pg.core.api.CFCorePaymentGatewayService
import com.cashfree.pg.core.api.CFSession
import com.cashfree.pg.core.api.base.CFPayment
import com.cashfree.pg.core.api.callback.CFCheckoutResponseCallback
import com.cashfree.pg.core.api.upi.CFUPI
import com.cashfree.pg.core.api.upi.CFUPIPayment
import com.cashfree.pg.core.api.utils.CFErrorResponse
import com.cashfree.pg.core.api.utils.CFUPIApp
import com.cashfree.pg.core.api.utils.CFUPIUtil
import com.cashfree.pg.ui.api.CFDropCheckoutPayment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.norbevel.norbevel.R
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.databinding.ActivityFastagActivationCustomerInfoBinding
import com.norbevel.norbevel.model.CfRechargeCreateOrderResponse
import com.norbevel.norbevel.model.FastagActivationCustomerOnboardResponse
import com.norbevel.norbevel.model.IsCashfreeEnabledResponse
import com.norbevel.norbevel.model.PaymentDetailsUpdateResponse
import com.norbevel.norbevel.model.PincodeData
import com.norbevel.norbevel.model.PincodeResponse
import com.norbevel.norbevel.model.RazorPayInitiateResponse
import com.norbevel.norbevel.model.RechargeCheckStatusResponse
import com.norbevel.norbevel.model.ZeroPaymentResponse
import com.norbevel.norbevel.util.AppConstants
import com.norbevel.norbevel.util.AppUtil
import com.norbevel.norbevel.util.PreferenceHelper
import com.razorpay.Checkout
import com.razorpay.PaymentData
import com.razorpay.PaymentResultWithDataListener

import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.reactivex.Single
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

import kotlin.text.Charsets

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

/**
 * Implements both the Cashfree checkout callback and the Razorpay result listener, so outcomes
 * from either SDK arrive on this instance in onPaymentVerify/onPaymentFailure or
 * onPaymentSuccess/onPaymentError.
 */
class FastagActivationCustomerInfoActivity : AppCompatActivity(), CFCheckoutResponseCallback, PaymentResultWithDataListener {
    private lateinit var binding: ActivityFastagActivationCustomerInfoBinding
    /**
     * Holds every network subscription. onDestroy disposes it, while the sixty-second timeout and
     * a SUCCESS status only clear it, so it stays usable for later requests.
     */
    lateinit var disposable: CompositeDisposable
    /**
     * Controls the payment-options sheet in the layout. showPaymentOptions expands it, and each
     * option hides it before starting a payment.
     */
    lateinit var sheetBehavior: BottomSheetBehavior<LinearLayout>
    lateinit var bottomSheet: BottomSheetDialog
    /**
     * These lateinit values are filled from Intent extras in onCreate or from the onboarding reply
     * (customerId here, recordId below). Reading either of those two before uploadDetails succeeds
     * throws UninitializedPropertyAccessException.
     */
    lateinit var customerId: String; lateinit var agentId: String; lateinit var requestId: String; lateinit var tvc: String
    /**
     * pinCodes stays null until the bundled pincode.json has been parsed. The pincode watcher
     * treats null as no match and skips the server lookup.
     */
    lateinit var cch: String; lateinit var type: String; lateinit var initialAmount: String; lateinit var productId: String; var pinCodes: ArrayList<PincodeData.Pincode>? = null
    /**
     * mBitmap is set only when a front image is captured or picked, and uploadDetails reads it to
     * build the Base64 front image. docFrontPart and docBackPart are the multipart files sent with
     * the same request.
     */
    lateinit var phoneNumber: String; lateinit var recordId: String; lateinit var tagPrice: String; lateinit var mBitmap: Bitmap; var docFrontPart: MultipartBody.Part? = null
    /**
     * rpPaymentData is set by onPaymentSuccess just before sendPaymentDetailsToServer reads its
     * order, payment and signature values. isAgent comes from the onboarding reply and is
     * forwarded to the issue screen.
     */
    private var flow = ""; lateinit var rpPaymentData: PaymentData; lateinit var entityId: String; lateinit var vrn: String; var isAgent = 0
    /**
     * userConsent is derived in onCreate: "N" for a CHASSIS type, "Y" otherwise.
     */
    val cameraPermissionArray = AppConstants.cameraPermissionArray; lateinit var referralCode: String; lateinit var userConsent : String; var docBackPart: MultipartBody.Part? = null
    /**
     * Request codes for permission prompts and picker results. onActivityResult matches
     * CAMERA_IMAGE_CODE and GALLERY_IMAGE_CODE to decide how the returned image is read.
     */
    val galleryPermissionArray = AppConstants.galleryPermissionArray; val GALLERY_PERMISSION_CODE = 106; val CAMERA_PERMISSION_CODE = 105; val CAMERA_IMAGE_CODE = 305; val GALLERY_IMAGE_CODE = 306
    /**
     * typeId is "DOC_FRONT" or "DOC_BACK" and tells createImageFile and onActivityResult which
     * side a photo belongs to. docFrontPath and docBackPath hold the file a capture writes into.
     * autoCloseHandler runs the sixty-second status timeout on the main looper.
     */
    var typeId: String = ""; var docFrontPath: String? = null; var docBackPath: String? = null; private var kycType = "KYC"; var autoCloseHandler = Handler(Looper.getMainLooper())
    /**
     * isAutoCloseSet keeps checkForCfRechargeStatus from arming a second timeout while one is
     * pending. Index 0 of documentList is a prompt that validate rejects, and the selected text
     * itself is sent as the document type.
     */
    var isAutoCloseSet = false; val documentList = arrayListOf("Select document type", "Driving License", "Passport", "Voter Card")
    /**
     * cashfreeOrderId and cashfreeToken are written by getCashfreeIdFromServer and read later by
     * the UPI item clicks and the Cashfree payment report. isWebpayHandlerRunning ensures that
     * only one five-second polling loop is posted on webpayListenHandler.
     */
    var cashfreeOrderId: String = ""; var cashfreeToken: String = ""; var isWebpayHandlerRunning = false; val webpayListenHandler = Handler(Looper.getMainLooper())

    /**
     * Wraps the base context with ViewPump so its inflation interceptors apply to every view this
     * activity inflates.
     */
    override fun attachBaseContext(newBase: Context) { super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFastagActivationCustomerInfoBinding.inflate(layoutInflater)
        val view = binding.root; setContentView(view)

        disposable = CompositeDisposable()
        // The sheet is looked up in the activity's own content view, so it must be part of the
        // inflated layout. Its behavior is fetched once here and reused by showPaymentOptions.
        sheetBehavior = BottomSheetBehavior.from<LinearLayout>(findViewById<LinearLayout>(R.id.fastag_bottom_sheet))
        try {
            // Registers this activity for Cashfree checkout outcomes before any payment can start.
            // A CFException here is only printed, and onCreate continues.
            CFPaymentGatewayService.getInstance().setCheckoutCallback(this@FastagActivationCustomerInfoActivity)
        } catch (e: CFException) {
            e.printStackTrace()
        }

        // Every extra is read with !!, so launching this screen without any one of these keys
        // throws NullPointerException during onCreate. The values are later sent to the server or
        // forwarded unchanged to the issue screen.
        referralCode = intent.getStringExtra("REFERRAL_CODE")!!; tagPrice = intent.getStringExtra("TAG_PRICE")!!; agentId = intent.getStringExtra("AGENT_ID")!!; cch = intent.getStringExtra("CCH")!!
        tvc = intent.getStringExtra("TVC")!!; initialAmount = intent.getStringExtra("INITIAL_AMOUNT")!!; productId = intent.getStringExtra("PRODUCT_ID")!!; phoneNumber = intent.getStringExtra("PHONE_NUMBER")!!
        requestId = intent.getStringExtra("REQUEST_ID")!!; type = intent.getStringExtra("TYPE")!!; entityId = intent.getStringExtra("ENTITY_ID")!!; vrn = intent.getStringExtra("VRN")!!; flow = intent.getStringExtra("FLOW")!!

        // The four listed CCH codes select the "NKYC" usage type, and any other code selects
        // "KYC". For example, cch "VC9" gives "NKYC" and "VC1" gives "KYC". The value is sent as
        // usage_type in uploadDetails.
        kycType = if (cch == "VC4" || cch == "VC5" || cch == "VC9" || cch == "VC20"){ "NKYC" }else{ "KYC" }
        // Only a CHASSIS-type registration sends consent "N". VRN and any other type send "Y".
        userConsent = if (type == "CHASSIS") "N" else "Y"

        // Binds documentList to the spinner. uploadDetails sends the selected item's text, not its
        // index.
        val docTypeSpinnerAdapter = ArrayAdapter<String>(this@FastagActivationCustomerInfoActivity, R.layout.spinner_item, documentList)
        docTypeSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerDocument.adapter = docTypeSpinnerAdapter

        // Each image slot opens the same source chooser and passes the side it fills.
        binding.ivRcFront.setOnClickListener { showDialog("DOC_FRONT") }
        binding.ivRcBack.setOnClickListener { showDialog("DOC_BACK") }
        // The confirmation popup appears only when every field check passes, and the upload starts
        // from its submit button.
        binding.btnSubmit.setOnClickListener { if (validate()) showConfirmationPopup() }

        // loadJSONFromAsset reads the asset synchronously when called and wraps the text in a
        // Single, so the io schedulers only move the Gson parsing and the assignment to pinCodes
        // off the main thread. A parse failure only logs and leaves pinCodes null.
        loadJSONFromAsset("pincode.json")
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe({
                // Only sheet1 of the parsed data is kept, and it is the list the pincode watcher
                // searches.
                pinCodes = Gson().fromJson(it ?: "", PincodeData::class.java).sheet1

            }, { Log.e("HD", "Could not parse pincode file..!") })

        // State and district are not typed by the user. They come from the pincode lookup and are
        // cleared whenever the pincode is shorter than six characters.
        binding.etPincode.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Clearing here as well as in afterTextChanged empties state and district as soon
                // as a digit is deleted, so validate rejects an address left over from an earlier
                // pincode.
                if(s == null || s.toString().length < 6){
                    binding.etDistrict.setText("")
                    binding.etState.setText("")
                }
            }

            override fun afterTextChanged(s: Editable?) {
                val aadharNumber = s.toString()
                if (aadharNumber.length < 6) {
                    binding.etDistrict.setText("")
                    binding.etState.setText("")
                }
                // The server is asked only when exactly six characters are present and that code
                // appears in the local list. For example, "123456" triggers getPincodeDetails only
                // if some entry has pincode "123456". While pinCodes is still null, the safe calls
                // make the condition false.
                if (aadharNumber.isNotEmpty() && aadharNumber.length == 6 && pinCodes?.filter { it.pincode == aadharNumber }?.getOrNull(0) != null) {
                    getPincodeDetails()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        })

        checkIfCashfreeEnabled()
    }

    /**
     * Both names are sent with all spaces removed, so "Mary Ann" is uploaded as "MaryAnn".
     */
    val firstName:String get() = binding.etFirstName.text.toString().replace(" ", "").trim()
    val lastName:String get() = binding.etLastName.text.toString().replace(" ", "").trim()

    /**
     * Runs every check instead of stopping at the first failure, so each invalid field shows its
     * error at the same time. The result is true only if no check failed.
     */
    private fun validate(): Boolean {
        var isValid = true
        if (binding.etFirstName.text.isEmpty()) {
            binding.etFirstName.error = "Please fill this field"
            isValid = false
        }
        if (binding.etLastName.text.isEmpty()) {
            binding.etLastName.error = "Please fill this field"
            isValid = false
        }
        if (binding.spinnerDocument.selectedItemPosition == 0) {
            Toast.makeText(this, "Please select document type", Toast.LENGTH_SHORT).show()
            isValid = false
        }
        if (binding.etDocNumber.text.isEmpty()) {
            binding.etDocNumber.error = "Please fill this field"
            isValid = false
        }
        // The pincode must be exactly six characters, the same length that triggers the lookup.
        if (binding.etPincode.text.length != 6) {
            binding.etPincode.error = "Please fill this field"
            isValid = false
        }
        if (binding.etState.text.isEmpty()) {
            binding.etState.error = "Please fill this field"
            isValid = false
        }
        if (binding.etDistrict.text.isEmpty()) {
            binding.etDistrict.error = "Please fill this field"
            isValid = false
        }
        // The front image counts as attached when either the multipart part or the decoded bitmap
        // exists. The camera and gallery paths both set the two together.
        if (docFrontPart == null && !::mBitmap.isInitialized) {
            binding.tvDocFront.error = "Please attach a valid image"
            isValid = false
        }
        // The back image is required as a multipart part, and no bitmap is kept for it.
        if (docBackPart == null) {
            binding.tvDocBack.error = "Please attach an image"
            isValid = false
        }
        return isValid
    }

    /**
     * Shows a full-screen confirmation before the upload. btn_close only dismisses it, while the
     * submit button dismisses it and then calls uploadDetails.
     */
    private fun showConfirmationPopup() {
        val layoutInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupWindow: PopupWindow
        val customView = layoutInflater.inflate(R.layout.pop_activation_confirmation, null)
        // Passing focusable true lets the popup take touch and key input, so a back press
        // dismisses it.
        popupWindow = PopupWindow(
            customView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
            true
        )
        popupWindow.setAnimationStyle(R.style.popup_window_animation)

        customView.findViewById<Button>(R.id.btn_close).setOnClickListener { popupWindow.dismiss() }

        customView.findViewById<Button>(com.cashfree.pg.ui.R.id.btn_submit).setOnClickListener {
            popupWindow.dismiss()
            uploadDetails()
        }

        // Posting defers showAtLocation until the parent view has been laid out and attached,
        // because a PopupWindow needs the anchor's window token.
        binding.clParent.post { popupWindow.showAtLocation(binding.clParent, Gravity.CENTER, 10, 10) }
    }

    /**
     * typeId is stored before the user chooses, so the later file creation and onActivityResult
     * know which slot is being filled. When a permission is missing, the action resumes from
     * onRequestPermissionsResult instead of here.
     */
    fun showDialog(type: String) {
        typeId = type
        val dialog =
            AlertDialog.Builder(this)
                .setMessage("Upload image using").setCancelable(false)
                .setPositiveButton("Camera") { dialog: DialogInterface?, which: Int ->
                    if (checkForCameraPermission()) {
                        captureImageFromCamera()
                    }
                }
                .setNegativeButton("Gallery") { dialog: DialogInterface?, which: Int ->
                    if (checkForGalleryPermission()) {
                        pickPhotoFromGallery()
                    }
                }.create()
        // Calling this after create() lets an outside tap cancel the dialog despite
        // setCancelable(false) on the builder.
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }

    /**
     * Reads the whole asset into one buffer sized by available() and decodes it as UTF-8. An
     * IOException becomes an error Single, so subscribers see the failure through onError instead
     * of a thrown exception.
     */
    fun loadJSONFromAsset(fileName: String): Single<String> {
        return try {
            val inputStream =
                assets.open(fileName)
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            val json = String(buffer, Charsets.UTF_8)
            Single.just(json)
        } catch (e: IOException) {
            e.printStackTrace()
            Single.error(Exception("Parser error"))
        }
    }

    /**
     * Fetches district and state for the six-digit pincode. When the reply's success is not
     * "true", the fields stay empty and the server message is shown.
     */
    private fun getPincodeDetails() {
        binding.flProgressbar.visibility = View.VISIBLE
        val apiService = ApiService.Factory.create()
        disposable.add(
            apiService.getPincodeDetails(binding.etPincode.text.toString())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe({ response: PincodeResponse ->
                    binding.flProgressbar.visibility = View.GONE
                    // Only the string "true" counts as success, here and in every other success
                    // check in this class.
                    if (response.success == "true") {
                        binding.etDistrict.setText(response.data.district)
                        binding.etState.setText(response.data.state)
                    } else {
                        Toast.makeText(this@FastagActivationCustomerInfoActivity, response.message, Toast.LENGTH_SHORT).show()
                    }
                }, { e ->
                    binding.flProgressbar.visibility = View.GONE
                    e.printStackTrace()
                    Toast.makeText(this@FastagActivationCustomerInfoActivity, e.localizedMessage, Toast.LENGTH_SHORT).show()
                })
        )
    }

    fun checkForCameraPermission(): Boolean {
        // -1 is PackageManager.PERMISSION_DENIED. The camera path proceeds only if both the camera
        // and storage-write permissions are granted. Otherwise the whole cameraPermissionArray is
        // requested and false is returned.
        if ((ContextCompat.checkSelfPermission(this,Manifest.permission.CAMERA) != -1
                    && ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)!= -1)
        ) {
            return true
        }
        ActivityCompat.requestPermissions(
            this, cameraPermissionArray,
            CAMERA_PERMISSION_CODE
        )
        return false
    }

    fun checkForGalleryPermission(): Boolean {
        // Only the read-storage permission gates the gallery.
        if (ContextCompat.checkSelfPermission(this,Manifest.permission.READ_EXTERNAL_STORAGE)== -1){
            ActivityCompat.requestPermissions(this, galleryPermissionArray, GALLERY_PERMISSION_CODE)
            return false
        }
        return true
    }

    /**
     * Resumes the gallery or camera action once AppUtil.checkImagePermissions accepts the result,
     * branching on the request code.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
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
     * ACTION_GET_CONTENT returns a content Uri in data.data, which the GALLERY_IMAGE_CODE branch
     * of onActivityResult decodes.
     */
    private fun pickPhotoFromGallery() {
        val pickPhoto = Intent()
        pickPhoto.setType("image/*")
        pickPhoto.setAction(Intent.ACTION_GET_CONTENT)
        startActivityForResult(Intent.createChooser(pickPhoto, "Select Picture"), GALLERY_IMAGE_CODE)
    }

    /**
     * Passing EXTRA_OUTPUT makes the camera write the full image into the file from
     * createImageFile, so onActivityResult reads it from docFrontPath or docBackPath and not from
     * the result Intent. If the file cannot be created, the IOException is swallowed and no camera
     * is launched.
     */
    private fun captureImageFromCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        var photoFile: File? = null
        try {
            photoFile = createImageFile()
        } catch (ex: IOException) {
        }
        if (photoFile != null) {
            // The authority string must match a FileProvider declared for this app, or
            // getUriForFile throws IllegalArgumentException.
            val photoURI:Uri = FileProvider.getUriForFile(
                applicationContext,
                "com.norbevel.norbevel.provider", photoFile
            )
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
            // Grants read and write access on the content Uri to every activity that can handle
            // the capture intent, so whichever camera app the user picks can write to it.
            val resInfoList: MutableList<ResolveInfo> = applicationContext.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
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

    // Create an image file name
    @Throws(IOException::class)
    private fun createImageFile(): File {
        // createTempFile adds its own random digits after this prefix, so two captures within the
        // same second still get different files.
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        // Files are kept under the app's private files directory. mkdir returns false when the
        // folder already exists.
        val directory: File = File(applicationContext.filesDir.absolutePath + "/HD_CUSTOMER")
        try {
            directory.mkdir()
        } catch (e: Exception) {
        }
        val file = File.createTempFile("HD_CUSTOMER_" + timeStamp, ".jpeg", directory)
        // Remember the path for the document side being captured
        if (typeId == "DOC_FRONT"){
            docFrontPath = file.absolutePath
        }else if (typeId == "DOC_BACK"){
            docBackPath = file.absolutePath
        }
        return file
    }

    /**
     * Only RESULT_OK results are handled. A cancelled camera or picker leaves the previous image
     * and parts as they were.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CAMERA_IMAGE_CODE){
                if (typeId == "DOC_FRONT"){
                    // createImageFile set docFrontPath for this capture, so the camera has already
                    // written the photo into that file.
                    val file = File(docFrontPath!!)
                    // saveBitmapToFile shrinks and recompresses the photo in place. If it returns
                    // null, the method returns early and the slot gets no new part.
                    var uri = Uri.fromFile(saveBitmapToFile(file) ?: return)
                    binding.ivRcFront.setImageURI(uri)
                    if (uri != null) {
                        // mBitmap is decoded from the recompressed file, with MediaStore.getBitmap
                        // before API 28 and ImageDecoder from 28 on. It later becomes the Base64
                        // front image.
                        mBitmap = when {
                            Build.VERSION.SDK_INT < 28 -> {
                                MediaStore.Images.Media.getBitmap(this.contentResolver, uri)
                            }else -> {
                            val propertySource: ImageDecoder.Source =
                                ImageDecoder.createSource(this.contentResolver, uri)
                            ImageDecoder.decodeBitmap(propertySource)
                        }
                        }
                    }

                    // Logs the file size in KiB after recompression.
                    Log.d("*****size", (file.length() / 1024).toString())
                    val requestBody =
                        file.asRequestBody("image/*".toMediaTypeOrNull())
                    // asRequestBody reads the file only when the request is written, so this part
                    // uploads whatever the file holds at upload time, under the field name
                    // id_doc_front.
                    docFrontPart =
                        MultipartBody.Part.createFormData("id_doc_front", file.name, requestBody)
                }else if (typeId == "DOC_BACK"){
                    // The back side goes through the same shrink step but keeps no bitmap, only
                    // the id_doc_back part.
                    val file = File(docBackPath!!)
                    var uri = Uri.fromFile(saveBitmapToFile(file) ?: return)
                    binding.ivRcBack.setImageURI(uri)
                    Log.d("*****size", (file.length() / 1024).toString())
                    val requestBody =
                        file.asRequestBody("image/*".toMediaTypeOrNull())
                    docBackPart =
                        MultipartBody.Part.createFormData("id_doc_back", file.name, requestBody)
                }
            }else if (requestCode == GALLERY_IMAGE_CODE) {
                if (resultCode == 0){
                }else {
                    // The picker returns a content Uri. The full-size bitmap is decoded from it
                    // and copied into a new app-private file before upload.
                    val selectedImage = data!!.data
                    var bitmap: Bitmap? = null
                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(
                            contentResolver, selectedImage
                        )
                        var mPhotoFile: File? = null
                        try {
                            // createImageFile also records this file in docFrontPath or
                            // docBackPath for the current typeId.
                            mPhotoFile = createImageFile()
                        } catch (ex: IOException) {
                        }

                        val bytes = ByteArrayOutputStream()
                        // Recompressing at JPEG quality 30 keeps the uploaded copy small and
                        // leaves the original gallery image unchanged.
                        bitmap!!.compress(Bitmap.CompressFormat.JPEG, 30, bytes)
                        val b: ByteArray = bytes.toByteArray()
                        var fop: FileOutputStream?= null
                        try {
                            fop = FileOutputStream(mPhotoFile!!)
                        } catch (e: FileNotFoundException) {
                            e.printStackTrace()
                        }

                        try {
                            fop!!.write(b)
                            fop.flush()
                            fop.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }

                        if (typeId == "DOC_FRONT"){
                            mBitmap = bitmap
                            // The preview shows the original Uri, while the upload uses the
                            // recompressed copy in mPhotoFile.
                            binding.ivRcFront.setImageURI(selectedImage)
                            val requestBody =
                                mPhotoFile!!.asRequestBody("image/*".toMediaTypeOrNull())
                            docFrontPart = MultipartBody.Part.createFormData("id_doc_front", mPhotoFile.name, requestBody)
                        }else if (typeId == "DOC_BACK"){
                            binding.ivRcBack.setImageURI(selectedImage)
                            val requestBody =
                                mPhotoFile!!.asRequestBody("image/*".toMediaTypeOrNull())
                            docBackPart = MultipartBody.Part.createFormData("id_doc_back", mPhotoFile.name, requestBody)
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
     * JPEG quality 30 keeps the payload small. Base64.DEFAULT wraps its output with line breaks,
     * and the string is sent as a plain-text form field.
     */
    private fun encodeImage(bm: Bitmap): String {
        val baos = ByteArrayOutputStream()
        bm.compress(Bitmap.CompressFormat.JPEG, 30, baos)
        val b: ByteArray = baos.toByteArray()
        return Base64.encodeToString(b, Base64.DEFAULT)
    }

    /**
     * Downsamples an image file and overwrites it with a quality-30 JPEG. It returns the same
     * File, or null if any step throws.
     */
    fun saveBitmapToFile(file: File): File?{
        return try {

            // BitmapFactory options to downsize the image
            val o = BitmapFactory.Options()
            // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels
            // are decoded.
            o.inJustDecodeBounds = true
            o.inSampleSize = 6
            // factor of downsizing the image

            var inputStream = FileInputStream(file)
            BitmapFactory.decodeStream(inputStream, null, o)
            inputStream.close()

            val REQUIRED_SIZE=100
            // Find the correct scale value. It should be the power of 2.
            var scale = 1
            // Doubles scale while halving once more still leaves both sides at least 100 px. For a
            // 4000x3000 photo, 2000/1500 pass (scale 2), 1000/750 pass (4), 500/375 pass (8) and
            // 250/187 pass (16). Then 125/93 fails, so scale is 16 and the decoded bitmap is about
            // 250x187.
            while (o.outWidth / scale / 2 >= REQUIRED_SIZE &&
                o.outHeight / scale / 2 >= REQUIRED_SIZE) {
                scale *= 2
            }

            val o2 = BitmapFactory.Options()
            // inSampleSize decodes every scale-th pixel in each direction, which cuts memory use
            // before the bitmap is created.
            o2.inSampleSize = scale
            inputStream = FileInputStream(file)
            val selectedBitmap:Bitmap? = BitmapFactory.decodeStream(
                inputStream, null, o2
            )
            inputStream.close()

            // here the original image file is overwritten
            file.createNewFile()
            // Opening the stream truncates the file, so the compressed image replaces the original
            // photo.
            val outputStream = FileOutputStream(file)

            selectedBitmap!!.compress(
                Bitmap.CompressFormat.JPEG,
                30,
                outputStream
            )
            // recycle frees the pixel memory at once because this bitmap is not kept. Callers
            // decode a fresh bitmap from the file when they need one.
            selectedBitmap.recycle()
            file
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Builds the multipart onboarding request from the form, the Intent extras and the two
     * document images. It requires mBitmap, docFrontPart and docBackPart to be set, which the
     * image handlers do and validate checks.
     */
    private fun uploadDetails() {
        val vrn: String
        val chassis: String
        // The VRN extra holds either a registration number or a chassis number, and type decides
        // which request field receives it. For type "CHASSIS" with vrn "ABC123", vrnNumber is sent
        // empty and chassisNumber is "ABC123". Any type other than VRN or CHASSIS sends both
        // empty.
        when {
            type == "VRN" -> {
                vrn = this.vrn
                chassis = ""
            }
            type == "CHASSIS" -> {
                chassis = this.vrn
                vrn = ""
            }
            else -> {
                vrn = ""
                chassis = ""
            }
        }

        binding.flProgressbar.visibility = View.VISIBLE
        val apiService = ApiService.Factory.create()
        // Each local shadows the property of the same name. Its initializer still reads the
        // property, because a local is not in scope inside its own initializer.
        val usageType = getRequestBody(kycType)
        val agentId = getRequestBody(agentId)
        val referralCode = getRequestBody(referralCode)
        val firstName = getRequestBody(firstName)
        val middleName = getRequestBody("")
        val lastName = getRequestBody(lastName)
        // Gender, date of birth, email, country and the address lines are sent as fixed values.
        // Only city, state and pincode come from the form.
        val gender = getRequestBody("Male")
        val dob = getRequestBody("01/01/2001")
        val mobileNumber = getRequestBody(phoneNumber)
        val emailId = getRequestBody("accounts@merchant.example")
        val subdistrict = getRequestBody("")
        val address1 = getRequestBody("")
        val address2 = getRequestBody("")
        val address3 = getRequestBody("")
        val city = getRequestBody(binding.etDistrict.text.toString())
        val customerType = getRequestBody("")
        val state = getRequestBody(binding.etState.text.toString())
        val zipCode = getRequestBody(binding.etPincode.text.toString())
        val userConsent = getRequestBody(userConsent)
        val requestId = getRequestBody(requestId)
        val idCountry = getRequestBody("IDN")
        val docType = getRequestBody(binding.spinnerDocument.selectedItem.toString())
        val docId = getRequestBody(binding.etDocNumber.text.toString())
        // The front image is sent twice: as Base64 text built from mBitmap and as the id_doc_front
        // file part.
        val base64ImageFront = getRequestBody(encodeImage(mBitmap))

        val panNumber = getRequestBody("")
        val panImage = getRequestBody("")

        val vrnNumber = getRequestBody(vrn)
        val chassisNumber = getRequestBody(chassis)
        val docImageFront = docFrontPart!!
        val docImageBack = docBackPart!!

        // Location comes from shared preferences and is sent as an empty string when it was never
        // stored.
        val lat = getRequestBody(PreferenceHelper.getUserSP(this).getString(PreferenceHelper.KEY_LAT, "")!!)
        val lng = getRequestBody(PreferenceHelper.getUserSP(this).getString(PreferenceHelper.KEY_LNG, "")!!)

        disposable.add(
            apiService.fastagActivationCustomerOnboard(
                usageType, agentId, referralCode, firstName, middleName, lastName, gender, dob, mobileNumber, emailId,
                subdistrict, address1, address2, address3, city, customerType, state, zipCode, userConsent, requestId, idCountry, docType, docId,
                base64ImageFront, panNumber, panImage, vrnNumber, chassisNumber, lat, lng, docImageFront, docImageBack
            )
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe({ response: FastagActivationCustomerOnboardResponse ->
                    binding.btnSubmit.isEnabled = response.success != "true"
                    binding.flProgressbar.visibility = View.GONE
                    // Submit stays disabled after a successful reply, so the same customer cannot
                    // be onboarded twice, and stays enabled otherwise so the user can retry.
                    // recordId, customerId and isAgent are stored here for the payment and issue
                    // steps.
                    if (response.success == "true") {
                        recordId = response.data.id.toString()
                        customerId = response.data.customer_id
                        isAgent = response.is_agent

                        // A tag price of exactly "0" skips the gateways and goes straight to the
                        // zero-payment call. Any other string, including "0.00", opens the payment
                        // sheet.
                        if (tagPrice == "0") {
                            hitZeroPaymentApi()
                        }else showPaymentOptions()
                    } else Toast.makeText(this@FastagActivationCustomerInfoActivity, response.message, Toast.LENGTH_SHORT).show()
                }, { e ->
                    binding.flProgressbar.visibility = View.GONE
                    e.printStackTrace()
                    Toast.makeText(this@FastagActivationCustomerInfoActivity, e.localizedMessage, Toast.LENGTH_SHORT).show()
                })
        )
    }

    /**
     * Wraps a string as a text/plain part for the multipart onboarding call.
     */
    private fun getRequestBody(string: String): RequestBody {
        return string.toRequestBody("text/plain".toMediaTypeOrNull())
    }

    /**
     * Listeners are reattached on every call and replace earlier ones, so opening the sheet again
     * does not stack handlers. Razorpay gets recordId passed in, while the Cashfree options read
     * recordId from the field inside getCashfreeIdFromServer.
     */
    private fun showPaymentOptions() {
        sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        findViewById<LinearLayout>(R.id.fastag_bottom_sheet).findViewById<TextView>(R.id.fastag_bs_tv_close).setOnClickListener { sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN }
        findViewById<LinearLayout>(R.id.fastag_bottom_sheet).findViewById<LinearLayout>(R.id.fastag_bs_ll_razorpay).setOnClickListener {
            sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            getRazorPayIdFromServer(recordId)
        }
        findViewById<LinearLayout>(R.id.fastag_bottom_sheet).findViewById<LinearLayout>(R.id.fastag_bs_ll_cashfree).setOnClickListener {
            sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            getCashfreeIdFromServer("CHECKOUT")
        }
        // Tapping the logo starts the UPI-intent variant of the Cashfree flow instead of drop
        // checkout.
        findViewById<LinearLayout>(R.id.fastag_bottom_sheet).findViewById<ImageView>(R.id.logo).setOnClickListener {
            sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            getCashfreeIdFromServer("UPI")
        }
    }

    // ########## START RAZORPAY PAYMENT INTEGRATION ##########
    private fun getRazorPayIdFromServer(recordId: String) {
        // Asks the server to create a Razorpay order for this record and price. Only a success
        // reply opens checkout.
        binding.flProgressbar.visibility = View.VISIBLE
        val apiService = ApiService.Factory.create()
        disposable.add(
            apiService.getRazorPayIdFromServer(recordId, tagPrice)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe({ response: RazorPayInitiateResponse ->
                    binding.flProgressbar.visibility = View.GONE
                    if (response.success == "true") {
                        Toast.makeText(applicationContext, response.message, Toast.LENGTH_SHORT).show()
                        val orderId = response.data.razorpay_order_id
                        startPayment(orderId)
                    } else {
                        Toast.makeText(applicationContext, response.message, Toast.LENGTH_SHORT).show()
                        // A reply that arrived but reported failure is logged with code 200, while
                        // a thrown error below is logged with code 0.
                        AppUtil.logToSever(
                            this, binding.flProgressbar, 200,
                            this.localClassName, "api/v1/fastag-razorpay", response.toString(), "Fastag"
                        )
                    }
                }, { e: Throwable ->
                    Toast.makeText(applicationContext, "Payment gateway failed", Toast.LENGTH_SHORT).show()
                    binding.flProgressbar.visibility = View.GONE
                    e.printStackTrace()
                    AppUtil.logToSever(
                        this@FastagActivationCustomerInfoActivity, binding.flProgressbar, 0,
                        this.localClassName, "api/v1/fastag-razorpay", e.localizedMessage, "Fastag"
                    )
                })
        )
    }

    /**
     * Opens Razorpay Checkout for the server-created order. The outcome returns through
     * onPaymentSuccess or onPaymentError because this activity is the result listener.
     */
    private fun startPayment(razorpayOrderId: String) {
        val activity: Activity = this
        val co = Checkout()
        co.setImage(R.drawable.ic_app_icon)
        try {
            val options = JSONObject()
            options.put("name", "Expressway Services")
            options.put("order_id", razorpayOrderId)
            options.put(
                "currency",
                "INR"
            )
            // Appending "00" multiplies a whole-number rupee price by 100 to give paise. For
            // example, tagPrice "150" becomes "15000".
            options.put("amount", "${tagPrice}00") //pass amount in currency subunits
            options.put("prefill.email", "accounts@merchant.example")
            options.put("prefill.contact", phoneNumber)
            options.put("description", "Fastag Activation")
            co.open(activity, options)
        } catch (e: Exception) {
            Log.e("*****razorpay", "Error in starting Razorpay Checkout", e)
        }
    }

    /**
     * rpPaymentData must be stored before sendPaymentDetailsToServer runs, because the RAZORPAY
     * branch reads the order id, payment id and signature from it.
     */
    override fun onPaymentSuccess(razorpayPaymentID: String?, paymentData: PaymentData) {
        rpPaymentData = paymentData
        sendPaymentDetailsToServer("RAZORPAY")
    }

    override fun onPaymentError(errorCode: Int, description: String?, paymentData: PaymentData?) {
        Log.d("***patment failed", "$description $errorCode")
        // Only non-zero error codes report the failure to the server and to the log. Code 0 only
        // produces the debug log above.
        if (errorCode != 0) {
            sendFailedPaymentDetailsToServer()

            AppUtil.logToSever(
                this, binding.flProgressbar, errorCode,
                this.localClassName, "razorpay payment error", description!!, "Fastag"
            )
        }
    }
    // ########## END RAZORPAY PAYMENT INTEGRATION ##########

    private fun hitZeroPaymentApi() {
        // Used when the tag price is "0". The server marks the record without a gateway, and
        // success opens the issue screen with the same extras as the paid paths.
        binding.flProgressbar.visibility = View.VISIBLE
        val apiService = ApiService.Factory.create()
        disposable.add(
            apiService.zeroPaymentApi(recordId)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe({ response: ZeroPaymentResponse ->
                    binding.flProgressbar.visibility = View.GONE
                    if (response.success == "true") {
                        // The same set of extras is built in four places in this class, so they
                        // must be kept alike.
                        startActivity(Intent(this@FastagActivationCustomerInfoActivity, FastagActivationIssueActivity::class.java)
                            .putExtra("IS_AGENT", isAgent)
                            .putExtra("TYPE", type)
                            .putExtra("REQUEST_ID", requestId)
                            .putExtra("RECORD_ID", recordId)
                            .putExtra("CUSTOMER_ID", customerId)
                            .putExtra("PRODUCT_ID", productId)
                            .putExtra("TVC", tvc)
                            .putExtra("CCH", cch)
                            .putExtra("PHONE_NUMBER", phoneNumber)
                            .putExtra("INITIAL_AMOUNT", initialAmount)
                            .putExtra("ENTITY_ID", entityId)
                            .putExtra("VRN", vrn)
                            .putExtra("FLOW", flow)
                        )
                    } else {
                        Toast.makeText(applicationContext, response.message, Toast.LENGTH_SHORT).show()
                        AppUtil.logToSever(
                            this, binding.flProgressbar, 200,
                            this.localClassName, "api/v1/fastag-zero-payment-status", response.toString(), "Fastag"
                        )
                    }
                }, { e: Throwable ->
                    Toast.makeText(applicationContext, "Payment gateway failed", Toast.LENGTH_SHORT).show()
                    binding.flProgressbar.visibility = View.GONE
                    e.printStackTrace()
                    AppUtil.logToSever(
                        this@FastagActivationCustomerInfoActivity, binding.flProgressbar, 0,
                        this.localClassName, "api/v1/fastag-zero-payment-status", e.localizedMessage, "Fastag"
                    )
                })
        )
    }

    // ########## START CASHFREE PAYMENT INTEGRATION ##########
    private fun getCashfreeIdFromServer(paymentType: String) {
        // Creates a Cashfree order for recordId and tagPrice. paymentType "CHECKOUT" starts drop
        // checkout, and any other value lists the installed UPI apps.
        binding.flProgressbar.visibility = View.VISIBLE
        val apiService = ApiService.Factory.create()
        val userId = PreferenceHelper.getUserSP(this).getString(PreferenceHelper.KEY_USER_ID, "")

        disposable.add(
            apiService.cfRechargeCreateOrderV5(recordId, tagPrice, "FastagActivation", phoneNumber, "accounts@merchant.example", userId!!, "Android")
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe({ response: CfRechargeCreateOrderResponse ->
                    binding.flProgressbar.visibility = View.GONE
                    if (response.success == "true") {
                        // cf_order_id and the payment session id are kept in fields because the
                        // UPI item clicks and the CASHFREE payment report read them later.
                        cashfreeOrderId = response.data.cf_order_id.toString()
                        cashfreeToken = response.data.payment_session_id
                        if (paymentType == "CHECKOUT")
                            // Drop checkout uses the session id and order_id from this reply
                            // directly.
                            startCashfreePayment(cashfreeToken, response.data.order_id)
                        else try {
                            // The UPI app list is gathered asynchronously and passed to
                            // showUpiAppList.
                            CFUPIUtil.getInstalledUPIApps(this@FastagActivationCustomerInfoActivity) { upiAppsList: ArrayList<CFUPIApp> ->
                                showUpiAppList(upiAppsList)
                            }
                        } catch (e: CFException) {
                            e.printStackTrace()
                        }
                    } else Toast.makeText(applicationContext, response.message, Toast.LENGTH_SHORT).show()
                }, { e: Throwable ->
                    Toast.makeText(applicationContext, "Unable to generate cashfree token", Toast.LENGTH_SHORT).show()
                    binding.flProgressbar.visibility = View.GONE
                    e.printStackTrace()
                })
        )
    }

    /**
     * Builds one row per installed UPI app, with its name and an icon decoded from the SDK's
     * Base64 string, inside a full-screen popup.
     */
    private fun showUpiAppList(upiAppsList: ArrayList<CFUPIApp>) {
        AppUtil.hideKeyboardFrom(this, binding.clParent)
        val layoutInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupWindow: PopupWindow
        val customView = layoutInflater.inflate(R.layout.pop_cf_upi, null)
        popupWindow = PopupWindow(
            customView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
            true
        )
        val llUpiApps = customView.findViewById<LinearLayout>(R.id.ll_upi_apps)

        for (upiApp in upiAppsList) {
            val itemView = this@FastagActivationCustomerInfoActivity.layoutInflater.inflate(R.layout.item_upi, null)
            val byteArray = Base64.decode(upiApp.base64Icon, Base64.DEFAULT)
            val icon = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)

            itemView.findViewById<TextView>(R.id.upi_name).setText(upiApp.displayName)
            itemView.findViewById<ImageView>(R.id.upi_image).setImageBitmap(icon)
            itemView.findViewById<LinearLayout>(R.id.upi_container).setOnClickListener {
                try {
                    // Session values come from the fields set in getCashfreeIdFromServer, and
                    // INTENT mode with the row's appId hands the payment to that UPI app. The
                    // popup closes only if doPayment did not throw.
                    val session: CFSession = CFSession.CFSessionBuilder()
                        .setEnvironment(CFSession.Environment.PRODUCTION)
                        .setPaymentSessionID(cashfreeToken)
                        .setOrderId(cashfreeOrderId)
                        .build()

                    val cFUPI: CFUPI = CFUPI.CFUPIBuilder()
                        .setMode(CFUPI.Mode.INTENT)
                        .setUPIID(upiApp.appId)
                        .build()

                    val cfPayment: CFPayment = CFUPIPayment.CFUPIPaymentBuilder()
                        .setSession(session)
                        .setCfUPI(cFUPI)
                        .build()

                    CFCorePaymentGatewayService.getInstance().doPayment(this, cfPayment)
                    popupWindow.dismiss()
                } catch (e: CFException) {
                    e.printStackTrace()
                }
            }
            llUpiApps.addView(itemView)
        }

        popupWindow.setAnimationStyle(R.style.popup_window_animation)
        binding.clParent.post { popupWindow.showAtLocation(binding.clParent, Gravity.CENTER, 10, 10) }
    }

    /**
     * Drop checkout shows Cashfree's own payment UI in the PRODUCTION environment, and its outcome
     * arrives in onPaymentVerify or onPaymentFailure.
     */
    private fun startCashfreePayment(cftoken: String, cfOrderId: String) {
        val cfSession: CFSession = CFSession.CFSessionBuilder()
            .setEnvironment(CFSession.Environment.PRODUCTION)
            .setPaymentSessionID(cftoken)
            .setOrderId(cfOrderId)
            .build()
        val cfPayment: CFPayment = CFDropCheckoutPayment.CFDropCheckoutPaymentBuilder()
            .setSession(cfSession)
            .build()
        CFPaymentGatewayService.getInstance().doPayment(this@FastagActivationCustomerInfoActivity, cfPayment)
    }

    // Method to send the payment details to my server
    private fun sendPaymentDetailsToServer(paymentType: String) {
        // The gateway name picks which server endpoint records the payment. retry(3) resubscribes
        // up to three more times after an error, so the call can be attempted four times before
        // the failure screen opens.
        if (paymentType == "RAZORPAY") {
            val razorpayOrderId = rpPaymentData.orderId
            val razorpayPaymentId = rpPaymentData.paymentId
            val razorpaySignature = rpPaymentData.signature

            binding.flProgressbar.visibility = View.VISIBLE
            val apiService = ApiService.Factory.create()
            disposable.add(
                apiService.sendPaymentDetailsToServer(recordId, tagPrice, razorpayOrderId, razorpayPaymentId, razorpaySignature)
                    .retry(3)
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe({ response: PaymentDetailsUpdateResponse ->
                        binding.flProgressbar.visibility = View.GONE
                        // Success moves on to issuing the tag. A non-success reply, or an error
                        // after all retries, is logged and opens FastagPayCompleteActivity with a
                        // failure status.
                        if (response.success == "true") {
                            startActivity(Intent(this@FastagActivationCustomerInfoActivity, FastagActivationIssueActivity::class.java)
                                .putExtra("IS_AGENT", isAgent)
                                .putExtra("TYPE", type)
                                .putExtra("REQUEST_ID", requestId)
                                .putExtra("RECORD_ID", recordId)
                                .putExtra("CUSTOMER_ID", customerId)
                                .putExtra("PRODUCT_ID", productId)
                                .putExtra("TVC", tvc)
                                .putExtra("CCH", cch)
                                .putExtra("PHONE_NUMBER", phoneNumber)
                                .putExtra("INITIAL_AMOUNT", initialAmount)
                                .putExtra("ENTITY_ID", entityId)
                                .putExtra("VRN", vrn)
                                .putExtra("FLOW", flow)
                            )
                        } else {
                            Toast.makeText(applicationContext, response.message, Toast.LENGTH_SHORT).show()
                            AppUtil.logToSever(
                                this, binding.flProgressbar, 200,
                                this.localClassName, "api/v1/fastag-razorpay-payment-status", response.toString(), "Fastag"
                            )
                            startActivity(Intent(this@FastagActivationCustomerInfoActivity, FastagPayCompleteActivity::class.java).putExtra("STATUS", "failiure"))
                        }
                    }, { e: Throwable ->
                        Toast.makeText(applicationContext, "Oops! Payment failed", Toast.LENGTH_SHORT).show()
                        binding.flProgressbar.visibility = View.GONE
                        e.printStackTrace()
                        AppUtil.logToSever(
                            this@FastagActivationCustomerInfoActivity, binding.flProgressbar, 0,
                            this.localClassName, "api/v1/fastag-razorpay-payment-status", e.localizedMessage, "Fastag"
                        )
                        startActivity(Intent(this@FastagActivationCustomerInfoActivity, FastagPayCompleteActivity::class.java).putExtra("STATUS", "failiure"))
                    })
            )
        } else if (paymentType == "CASHFREE") {
            // The Cashfree report needs only the record, the Cashfree order id stored earlier and
            // the price.
            binding.flProgressbar.visibility = View.VISIBLE
            val apiService = ApiService.Factory.create()
            disposable.add(
                apiService.sendFastagCashfreePaymentDetailsToServer(recordId, cashfreeOrderId, tagPrice)
                    .retry(3)
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe({ response: PaymentDetailsUpdateResponse ->
                        binding.flProgressbar.visibility = View.GONE
                        if (response.success == "true") {
                            startActivity(Intent(this@FastagActivationCustomerInfoActivity, FastagActivationIssueActivity::class.java)
                                .putExtra("IS_AGENT", isAgent)
                                .putExtra("TYPE", type)
                                .putExtra("REQUEST_ID", requestId)
                                .putExtra("RECORD_ID", recordId)
                                .putExtra("CUSTOMER_ID", customerId)
                                .putExtra("PRODUCT_ID", productId)
                                .putExtra("TVC", tvc)
                                .putExtra("CCH", cch)
                                .putExtra("PHONE_NUMBER", phoneNumber)
                                .putExtra("INITIAL_AMOUNT", initialAmount)
                                .putExtra("ENTITY_ID", entityId)
                                .putExtra("VRN", vrn)
                                .putExtra("FLOW", flow)
                            )
                        } else {
                            Toast.makeText(applicationContext, response.message, Toast.LENGTH_SHORT).show()
                            AppUtil.logToSever(
                                this, binding.flProgressbar, 200,
                                this.localClassName, "api/v1/fastag-cashfree-payment-status", response.toString(), "Fastag"
                            )
                            startActivity(Intent(this@FastagActivationCustomerInfoActivity, FastagPayCompleteActivity::class.java).putExtra("STATUS", "failiure"))
                        }
                    }, { e: Throwable ->
                        Toast.makeText(applicationContext, "Oops! Payment failed", Toast.LENGTH_SHORT).show()
                        binding.flProgressbar.visibility = View.GONE
                        e.printStackTrace()
                        AppUtil.logToSever(
                            this@FastagActivationCustomerInfoActivity, binding.flProgressbar, 0,
                            this.localClassName, "api/v1/fastag-cashfree-payment-status", e.localizedMessage, "Fastag"
                        )
                        startActivity(Intent(this@FastagActivationCustomerInfoActivity, FastagPayCompleteActivity::class.java).putExtra("STATUS", "failiure"))
                    })
            )
        }
    }

    /**
     * Asks the server whether Cashfree is enabled. A data value of 0 hides the Cashfree and UPI
     * rows of the payment sheet, while any other value or an error leaves them visible.
     */
    private fun checkIfCashfreeEnabled(){
        binding.flProgressbar.visibility = View.VISIBLE
        val apiService = ApiService.Factory.create()
        apiService.isCashfreeEnabled()
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .subscribe({ response: IsCashfreeEnabledResponse ->
                binding.flProgressbar.visibility = View.GONE
                if(response.data == 0){
                    findViewById<LinearLayout>(R.id.fastag_bottom_sheet).findViewById<LinearLayout>(R.id.fastag_bs_ll_cashfree).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.fastag_bottom_sheet).findViewById<LinearLayout>(R.id.fastag_bs_ll_upi).visibility = View.GONE
                }
            }, { _: Throwable ->
                binding.flProgressbar.visibility = View.GONE
            })
    }

    // ########## END CASHFREE PAYMENT INTEGRATION ##########

    // Method to check the recharge status from my server
    fun checkForCfRechargeStatus() {
        binding.flProgressbar.visibility = View.VISIBLE
        // Keeps the screen on while the payment status is being polled.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        if (!isAutoCloseSet){
            // Armed through isAutoCloseSet on the first status check. Sixty seconds later,
            // polling stops and OrderFailedActivity opens, whatever the last reply was.
            // disposable.clear() cancels any request in flight and leaves disposable usable, and
            // both flags are reset, so a later payment from this activity polls again.
            autoCloseHandler.postDelayed({
                webpayListenHandler.removeCallbacksAndMessages(null); autoCloseHandler.removeCallbacksAndMessages(null); binding.flProgressbar.visibility = View.GONE; disposable.clear()
                isAutoCloseSet = false; isWebpayHandlerRunning = false
                startActivity(Intent(this, OrderFailedActivity::class.java))
            }, 60000L) // 60 secs
            // Set after posting, so later calls during the same wait reuse the pending timeout
            // instead of adding another.
            isAutoCloseSet = true
        }

        // Each call sends one status request, and the reply decides whether to finish, fail or
        // start the repeating loop.
        val apiService = ApiService.Factory.create()
        disposable.add(
            apiService.cfRechargeCheckStatus(recordId, "FastagActivation")
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe({ response: RechargeCheckStatusResponse ->
                    if (response.success == "true") {
                        if (response.data.payment_status != null && response.data.payment_status == "SUCCESS") {
                                // Both handlers must be cleared before leaving. Otherwise the 5 s
                                // loop keeps calling the API, and the 60 s timer still opens
                                // OrderFailedActivity on top of the issue screen. Clearing
                                // disposable drops the status checks still in flight, so the issue
                                // screen opens once.
                                webpayListenHandler.removeCallbacksAndMessages(null); autoCloseHandler.removeCallbacksAndMessages(null); binding.flProgressbar.visibility = View.GONE; disposable.clear()
                                startActivity(Intent(this@FastagActivationCustomerInfoActivity, FastagActivationIssueActivity::class.java)
                                    .putExtra("IS_AGENT", isAgent)
                                    .putExtra("TYPE", type)
                                    .putExtra("REQUEST_ID", requestId)
                                    .putExtra("RECORD_ID", recordId)
                                    .putExtra("CUSTOMER_ID", customerId)
                                    .putExtra("PRODUCT_ID", productId)
                                    .putExtra("TVC", tvc)
                                    .putExtra("CCH", cch)
                                    .putExtra("PHONE_NUMBER", phoneNumber)
                                    .putExtra("INITIAL_AMOUNT", initialAmount)
                                    .putExtra("ENTITY_ID", entityId)
                                    .putExtra("VRN", vrn)
                                    .putExtra("FLOW", flow)
                                )
                        } else if (response.data.payment_status == "FAILED") {
                            // A final failure ends the wait as the auto close would
                            webpayListenHandler.removeCallbacksAndMessages(null); autoCloseHandler.removeCallbacksAndMessages(null); binding.flProgressbar.visibility = View.GONE
                            isAutoCloseSet = false; isWebpayHandlerRunning = false
                            startActivity(Intent(this, OrderFailedActivity::class.java))
                        } else {
                            if (!isWebpayHandlerRunning) {
                                // Keep polling the status until it resolves or the auto close fires
                                webpayListenHandler.post(object : Runnable {
                                    // post runs this at once, so the first repeat follows
                                    // immediately and the rest come every 5000 ms. Each run sends
                                    // a fresh request whose pending reply starts no new loop,
                                    // because isWebpayHandlerRunning is already true. With the 60
                                    // s timeout armed on the first check, that is roughly a dozen
                                    // requests before OrderFailedActivity opens.
                                    override fun run() {
                                        checkForCfRechargeStatus()
                                        webpayListenHandler.postDelayed(this, 5000L)
                                    }
                                })
                                isWebpayHandlerRunning = true
                            }
                        }
                    } else {
                        // A non-success reply or an error stops both the loop and the timeout and
                        // shows a message. The activity stays on this screen.
                        webpayListenHandler.removeCallbacksAndMessages(null); autoCloseHandler.removeCallbacksAndMessages(null); binding.flProgressbar.visibility = View.GONE
                        Toast.makeText(applicationContext, response.message, Toast.LENGTH_SHORT).show()
                    }
                }, { e: Throwable ->
                    webpayListenHandler.removeCallbacksAndMessages(null); autoCloseHandler.removeCallbacksAndMessages(null); binding.flProgressbar.visibility = View.GONE
                    e.printStackTrace()
                    Toast.makeText(this@FastagActivationCustomerInfoActivity, "Error recharging", Toast.LENGTH_SHORT).show()
                })
        )
    }

    // Updating failed payment details to server
    private fun sendFailedPaymentDetailsToServer() {
        // Records a failed Razorpay attempt by sending empty order, payment and signature values.
        // An error after up to four attempts still opens the failure screen, while a reply whose
        // success is not "true" only hides the progress bar.
        binding.flProgressbar.visibility = View.VISIBLE
        val apiService = ApiService.Factory.create()
        disposable.add(
            apiService.sendPaymentDetailsToServer(recordId, tagPrice, "", "", "").retry(3)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe({ response: PaymentDetailsUpdateResponse ->
                    binding.flProgressbar.visibility = View.GONE
                    if (response.success == "true") startActivity(Intent(this@FastagActivationCustomerInfoActivity, FastagPayCompleteActivity::class.java).putExtra("STATUS", "failiure"))
                },
                    {
                        binding.flProgressbar.visibility = View.GONE
                        startActivity(Intent(this@FastagActivationCustomerInfoActivity, FastagPayCompleteActivity::class.java).putExtra("STATUS", "failiure"))
                    })
        )
    }

    // ######### START CASHFREE CALLBACK METHOD ##########
    override fun onPaymentVerify(order_id: String?) {
        // Cashfree asks for the payment to be verified. The order id is not used, because the
        // status check queries by recordId.
        checkForCfRechargeStatus()
    }

    /**
     * Shows Cashfree's error message, which may be null, and opens OrderFailedActivity without
     * contacting the server.
     */
    override fun onPaymentFailure(errorResponse: CFErrorResponse?, order_id: String?) {
        Toast.makeText(this, errorResponse?.message, Toast.LENGTH_SHORT).show()
        startActivity(Intent(this, OrderFailedActivity::class.java))
    }
    // ######### END CASHFREE CALLBACK METHOD ##########

    override fun onDestroy() {
        // Removing pending runnables stops the polling loop and the timeout from running after
        // this activity is destroyed. dispose cancels in-flight requests and, unlike clear(), also
        // disposes anything added later.
        webpayListenHandler.removeCallbacksAndMessages(null)
        autoCloseHandler.removeCallbacksAndMessages(null)
        disposable.dispose()
        super.onDestroy()
    }

}
