/*
 * Collects a vehicle's barcode, identification number and document photos, then issues a FASTag
 * through a chain of network calls. The Submit button runs validate(), then a confirmation popup,
 * then generateRequestId(), then getTagIdFromBarcode(). The flow extra then routes to issueTag()
 * or buyerSellerIssue(), and a successful issueTag() goes on to fetchFitmentChallan() and the
 * completion screen. Photos come from the camera or the gallery through onActivityResult(). typeId
 * routes each result to the front or back document slot. The fields docFrontPart, docBackPart and
 * mBitmap carry those results to the upload calls.
 */
package com.norbevel.norbevel.activity

import android.content.Context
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
import com.norbevel.norbevel.databinding.ActivityFastagActivationIssueBinding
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
import java.util.ArrayList
import java.util.Date
import java.util.Locale

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONException

/**
 * All of the customer and vehicle context arrives as intent extras and is sent back unchanged in
 * the multipart upload. Only requestId is replaced, by a freshly generated value, before the tag
 * is issued.
 */
class FastagActivationIssueActivity : AppCompatActivity() {

    private lateinit var binding: ActivityFastagActivationIssueBinding
    /**
     * Set once in onCreate from a required extra; every non-null extra read with !! throws at
     * launch if the caller omits it.
     */
    lateinit var recordId: String
    lateinit var requestId: String
    val vehTypes = ArrayList<String>()
    /**
     * Holds the subscriptions from the barcode lookup and from both issue calls, so that onDestroy
     * can cancel whichever of them is still running.
     */
    lateinit var disposable: CompositeDisposable
    lateinit var customerId: String
    lateinit var productId: String
    /**
     * Compared against literal codes to lock the vehicle-type spinner and to choose the issue
     * amount. The codes are used as they stand.
     */
    lateinit var cch: String
    lateinit var tvc: String
    lateinit var qrScan: IntentIntegrator
    lateinit var phoneNumber: String
    lateinit var initialAmount: String
    lateinit var entityId: String
    lateinit var vrn: String
    /**
     * Read with a default of 0 when the extra is absent, and sent as its decimal string in
     * issueTag().
     */
    var isAgent = 0
    lateinit var type: String
    /**
     * Decides which issue call follows a successful barcode lookup; a value other than
     * "ACTIVATION" or "BUYERSELLER" stops the chain after the lookup.
     */
    private var flow = ""
    /**
     * Set only by issueTag(), so that fetchFitmentChallan() can forward the same tag id to the
     * completion screen.
     */
    private var issuedTagId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFastagActivationIssueBinding.inflate(layoutInflater)
        setContentView(binding.root)
        disposable = CompositeDisposable()
        // type selects between vehicle-number ("VRN") and chassis ("CHASSIS") handling in both the
        // layout and the request fields.
        type = intent.getStringExtra("TYPE")!!
        requestId = intent.getStringExtra("REQUEST_ID")!!
        recordId = intent.getStringExtra("RECORD_ID")!!
        customerId = intent.getStringExtra("CUSTOMER_ID")!!
        productId = intent.getStringExtra("PRODUCT_ID")!!
        cch = intent.getStringExtra("CCH")!!
        tvc = intent.getStringExtra("TVC")!!
        phoneNumber = intent.getStringExtra("PHONE_NUMBER")!!
        initialAmount = intent.getStringExtra("INITIAL_AMOUNT")!!
        entityId = intent.getStringExtra("ENTITY_ID")!!
        vrn = intent.getStringExtra("VRN")!!
        isAgent = intent.getIntExtra("IS_AGENT", 0)
        flow = intent.getStringExtra("FLOW")!!

        // Spinner position matters: position 0 is sent as commercial flag "N" and position 1 as
        // "Y" by both issue methods.
        vehTypes.add("Non-commercial Vehicle")
        vehTypes.add("Commercial Vehicle")
        val adapter = ArrayAdapter(this, R.layout.spinner_item, vehTypes)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerVehicleType.adapter = adapter
        qrScan = IntentIntegrator(this)
        // For any cch other than "VC4", the spinner is forced to "Commercial Vehicle" and locked,
        // so the request then always carries "Y".
        if (cch != "VC4") {
            binding.spinnerVehicleType.setSelection(1)
            binding.spinnerVehicleType.isEnabled = false
        }
        // In chassis mode only the front document (the invoice) is asked for, so the back-image
        // controls are hidden but keep their layout space.
        if (type == "CHASSIS") {
            binding.tvVehicleIdentificationNumber.setText(resources.getString(R.string.chassis_number))
            binding.tvDocName.setText(resources.getString(R.string.upload_vehicle_invoice))
            binding.rlDocBack.visibility = View.INVISIBLE
            binding.tvDocBack.visibility = View.INVISIBLE
        }
        // The identification field is prefilled from the VRN extra and locked, so validate()
        // passes its check only when that extra is non-empty.
        binding.etVehicleIdentificationNumber.setText(vrn)
        binding.etVehicleIdentificationNumber.isEnabled = false
        binding.btnScanBarcode.setOnClickListener {
            qrScan.initiateScan()
        }
        // Nothing is sent until validation passes and the user confirms in the popup.
        binding.btnSubmit.setOnClickListener {
            if (validate()) {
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
     * Shows a full-screen, focusable popup; confirming dismisses it and starts the request-id,
     * barcode and issue chain, while closing it does nothing else.
     */
    private fun showConfirmationPopup() {
        val inflater = getSystemService(AppCompatActivity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupViews = inflater.inflate(R.layout.pop_activation_confirmation, null)
        val popWindow = PopupWindow(popupViews, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
        popWindow.animationStyle = R.style.popup_window_animation
        popupViews.findViewById<Button>(R.id.btn_close).setOnClickListener { popWindow.dismiss() }
        popupViews.findViewById<Button>(R.id.btn_submit).setOnClickListener {
            popWindow.dismiss()
            generateRequestId()
        }
        // Deferred with post so that the popup is shown only once the parent view is attached and
        // has a window to anchor to.
        binding.clParent.post(Runnable { popWindow.showAtLocation(binding.clParent, Gravity.CENTER, 10, 10) })
    }

    /**
     * The barcode and the identification number must be non-empty and a front document must have
     * been picked. The back document is optional, so docBackPart may still be null when the issue
     * calls run.
     */
    private fun validate(): Boolean {
        var flag = false
        // docFrontPart is set in the same branches that set mBitmap, so passing this check also
        // means that mBitmap has been initialised for encodeImage().
        if (binding.etBarcode.text.length != 0 && binding.etVehicleIdentificationNumber.text.length != 0 && docFrontPart != null) {
            flag = true
        }
        if (!flag)
            Toast.makeText(this, "Please fill all the fields", Toast.LENGTH_SHORT).show()
        return flag
    }

    /**
     * Resolves the typed or scanned barcode to a tag id, then hands that id to the issue call
     * chosen by flow.
     */
    private fun getTagIdFromBarcode() {
        binding.flProgressbar.visibility = View.VISIBLE
        val apiService = ApiService.create()
        // subscribeOn runs the request on the IO scheduler and observeOn delivers the result on
        // the main thread, where the progress overlay and Toasts are touched.
        disposable.add(apiService.fetchTagIdFromBarcode(binding.etBarcode.text.toString())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ result ->
                    binding.flProgressbar.visibility = View.GONE
                    if (result.success.equals("true")) {
                        if (flow == "ACTIVATION")
                            issueTag(result.data.tag_id)
                        else if (flow == "BUYERSELLER")
                            buyerSellerIssue(result.data.tag_id)
                    } else {
                        Toast.makeText(applicationContext, "Unable to fetch tagid from barcode", Toast.LENGTH_SHORT)
                                .show()
                        // An unsuccessful response is reported with status 200 and the response's
                        // text, while a transport error below is reported with status 0 and the
                        // exception message.
                        AppUtil.logToSever(
                            this@FastagActivationIssueActivity,
                            binding.flProgressbar, 200, this@FastagActivationIssueActivity.localClassName, "api/v1/get-tagid-from-barcode", result.toString(), "Fastag"
                        )
                    }
                }, {
                    binding.flProgressbar.visibility = View.GONE
                    Toast.makeText(applicationContext, "Error fetching tag id from barcode", Toast.LENGTH_SHORT)
                            .show()
                    it.printStackTrace()
                    AppUtil.logToSever(
                        this@FastagActivationIssueActivity,
                        binding.flProgressbar, 0, this@FastagActivationIssueActivity.localClassName, "api/v1/get-tagid-from-barcode", it.localizedMessage, "Fastag"
                    )

                }

                ))
    }

    /**
     * Builds the text/plain multipart fields for a new activation, sends them along with the front
     * image as a file part and as a Base64 string, and on success requests the fitment challan.
     */
    private fun issueTag(tagId: String) {
        issuedTagId = tagId
        var vehicleNumber = ""
        var chassisNumber = ""
        if (type == "VRN")
            vehicleNumber = binding.etVehicleIdentificationNumber.text.toString()
        else if (type == "CHASSIS")
            chassisNumber = binding.etVehicleIdentificationNumber.text.toString()
        // For example, cch "VC20" gives "100", and any code other than "VC4" or "VC20" gives
        // "200".
        val amount = if (cch == "VC4" || cch == "VC20") "100" else "200"
        val idProofType = if (type == "VRN") "VehicleNo" else "ChassisNo"
        // Position 0 ("Non-commercial Vehicle") maps to "N"; position 1 maps to "Y".
        val commVeh = if (binding.spinnerVehicleType.selectedItemPosition == 0) "N" else "Y"

        binding.flProgressbar.visibility = View.VISIBLE
        val apiService = ApiService.create()
        // The arguments are positional and must line up with fastagActivationIssueTag. Exactly one
        // of chassisNumber and vehicleNumber is filled, and the other is sent as an empty string.
        // docBackPart may be null here, because validate() never requires it.
        disposable.add(apiService.fastagActivationIssueTag(getRequestBody(idProofType), getRequestBody(requestId), getRequestBody(recordId), getRequestBody(entityId),
                getRequestBody(customerId), getRequestBody(productId), getRequestBody(tvc), getRequestBody(cch), getRequestBody(tagId),
                getRequestBody(AppUtil.getYesterdayDate()), getRequestBody(commVeh), getRequestBody(phoneNumber), getRequestBody(binding.etBarcode.text.toString()), getRequestBody(chassisNumber)
                , getRequestBody(vehicleNumber), getRequestBody(initialAmount), getRequestBody("0"), getRequestBody("0"), getRequestBody(amount), getRequestBody("IDN"),
                getRequestBody("Vehicle Registration Certificate"), getRequestBody(binding.etVehicleIdentificationNumber.text.toString()), getRequestBody(encodeImage(mBitmap)), docFrontPart!!, docBackPart, getRequestBody(isAgent.toString()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ result ->
                    binding.flProgressbar.visibility = View.GONE
                    // Only a successful issue moves on to the challan, so a failed issue leaves
                    // the user on this screen to retry.
                    if (result.success.equals("true")) {
                        fetchFitmentChallan()
                    } else {
                        Toast.makeText(applicationContext, result.message, Toast.LENGTH_SHORT).show()
                    }
                }, {
                    binding.flProgressbar.visibility = View.GONE
                    Toast.makeText(applicationContext, "Error issuing tag", Toast.LENGTH_SHORT).show()
                    it.printStackTrace()
                }))
    }

    /**
     * Re-issues a tag for the buyer-seller flow. It differs from issueTag() in using today's date
     * as the invoice date, fixed amounts of "100" and fixed "Buyer Seller"/"Agent" markers.
     */
    private fun buyerSellerIssue(tagId: String) {
        var vehicleNumber = ""
        var chassisNumber = ""
        if (type == "VRN")
            vehicleNumber = binding.etVehicleIdentificationNumber.text.toString()
        else if (type == "CHASSIS")
            chassisNumber = binding.etVehicleIdentificationNumber.text.toString()
        val amount = if (cch == "VC4" || cch == "VC20") "100" else "200"
        val idProofType = if (type == "VRN") "VehicleNo" else "ChassisNo"
        val commVeh = if (binding.spinnerVehicleType.selectedItemPosition == 0) "N" else "Y"
        // The pattern has no locale, so the device's default locale decides the digits; for
        // example, a date of 5 March 2024 formats as "05/03/2024".
        val formatterDest = SimpleDateFormat("dd/MM/yyyy")
        val invoiceDate = formatterDest.format(Date())
        binding.flProgressbar.visibility = View.VISIBLE
        val apiService = ApiService.create()
        // The arguments are positional and must match ApiService.reissueFastag. The front and back
        // parts and the Base64 front image are each sent twice. The back part is nullable, as
        // validate() only checks the front.
        disposable.add(apiService.reissueFastag(
                getRequestBody("VehicleNo"), getRequestBody(requestId), getRequestBody("Buyer Seller"), getRequestBody(recordId), getRequestBody(entityId),
                getRequestBody(customerId), getRequestBody(productId), getRequestBody(tvc), getRequestBody(cch), getRequestBody(tagId),
                getRequestBody(invoiceDate), getRequestBody(commVeh), getRequestBody(phoneNumber), getRequestBody(binding.etBarcode.text.toString()),
                getRequestBody(vehicleNumber), getRequestBody("100"), getRequestBody("0"), getRequestBody("0"), getRequestBody("100"), getRequestBody("IDN"),
                getRequestBody("Vehicle Registration Certificate"), getRequestBody("VehicleNo"), docFrontPart!!, docBackPart, getRequestBody(encodeImage(mBitmap)),
                getRequestBody("IDN"), getRequestBody("Vehicle Registration Certificate"), getRequestBody(vehicleNumber), docFrontPart!!, docBackPart, getRequestBody(encodeImage(mBitmap)),
                getRequestBody("1"), getRequestBody("Agent"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ result ->
                    binding.flProgressbar.visibility = View.GONE
                    if (result.success == "true") {
                    } else {
                        Toast.makeText(applicationContext, result.message, Toast.LENGTH_SHORT).show()
                    }
                }, {
                    Toast.makeText(applicationContext, "Oops! Unable to update details", Toast.LENGTH_SHORT).show()
                    binding.flProgressbar.visibility = View.GONE
                    it.printStackTrace()
                }))
    }

    /**
     * Wraps a string as a text/plain request body, which is how every plain form field in both
     * multipart calls is encoded.
     */
    private fun getRequestBody(s: String): RequestBody {
        return s.toRequestBody("text/plain".toMediaTypeOrNull())
    }

    /**
     * Set by showDialog() to "DOC_FRONT" or "DOC_BACK", and read later by createImageFile() and
     * onActivityResult() to decide which slot a picked or captured image fills.
     */
    var typeId = ""

    /**
     * Assigned only for front-document images; it is the bitmap that encodeImage() Base64-encodes
     * into the upload.
     */
    lateinit var mBitmap: Bitmap

    val cameraPermissionArray = AppConstants.cameraPermissionArray
    val galleryPermissionArray = AppConstants.galleryPermissionArray

    /**
     * These request codes tag the permission prompts and the camera and gallery launches, so that
     * the callbacks can tell the results apart.
     */
    val GALLERY_PERMISSION_CODE: Int = 106
    val CAMERA_PERMISSION_CODE: Int = 105
    val CAMERA_IMAGE_CODE = 305
    val GALLERY_IMAGE_CODE = 306


    /**
     * Path of the file created for the front image; the camera result is read back from this path,
     * because the capture intent writes to it rather than returning data.
     */
    var docFrontPath: String? = null
    /**
     * Multipart file part named "vehicle_doc_front"; a non-null value is what lets validate()
     * pass.
     */
    var docFrontPart: MultipartBody.Part? = null

    var docBackPath: String? = null
    /**
     * Multipart part named "vehicle_doc_back"; it stays null unless a back image is picked, and it
     * is passed as null in that case.
     */
    var docBackPart: MultipartBody.Part? = null

    /**
     * The parameter shadows the type field; it records only which document slot the next image is
     * for.
     */
    fun showDialog(type: String) {
        typeId = type
        val builder = AlertDialog.Builder(this)
        // When a permission is missing, the prompt is raised instead and
        // onRequestPermissionsResult() resumes the capture or pick once it is granted.
        builder.setMessage("Upload image using").setCancelable(false).setPositiveButton("Camera") { dialog, id ->
            if(checkForCameraPermission())
                captureImageFromCamera()
        }.setNegativeButton("Gallery") { dialog, id ->
            if(checkForGalleryPermission())
                pickPhotoFromGallery()
        }
        val alert = builder.create()
        alert.setCanceledOnTouchOutside(true)
        alert.show()
    }
    fun checkForCameraPermission():Boolean {
        // A result of -1 is PackageManager.PERMISSION_DENIED; the camera path also needs
        // external-storage write permission, and denial of either prompts for the whole array.
        if(ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == -1 || ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == -1) {
            ActivityCompat.requestPermissions(this, cameraPermissionArray, CAMERA_PERMISSION_CODE)
            return false
        }
        return true
    }

    fun checkForGalleryPermission():Boolean {
        if(ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == -1) {
            ActivityCompat.requestPermissions(this, galleryPermissionArray, GALLERY_PERMISSION_CODE)
            return false
        }
        return true
    }

    /**
     * AppUtil.checkImagePermissions decides whether the grant succeeded; the request code is then
     * compared with the codes in AppConstants to resume the right action.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if(AppUtil.checkImagePermissions(this,requestCode,grantResults)){
            if (requestCode == AppConstants.GALLERY_PERMISSION_CODE) {
                pickPhotoFromGallery()
            } else if (requestCode == AppConstants.CAMERA_PERMISSION_CODE) {
                captureImageFromCamera()
            }
        }
    }
    /**
     * Uses a chooser over ACTION_GET_CONTENT for any image type; the selected content URI comes
     * back in onActivityResult() under GALLERY_IMAGE_CODE.
     */
    private fun pickPhotoFromGallery() {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), GALLERY_IMAGE_CODE)

    }

    /**
     * Creates the target file first and launches the camera only if that succeeds; if
     * createImageFile() throws, the tap does nothing.
     */
    private fun captureImageFromCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        var photoFile: File? = null
        try {
            photoFile = createImageFile()
        } catch (ex: IOException) {
            // Error occurred while creating the File
        }

        // Continue only if the File was successfully created
        if (photoFile != null) {

            // The authority string must match the FileProvider declared for the app, otherwise
            // getUriForFile throws.
            var photoURI = FileProvider.getUriForFile(applicationContext, "com.norbevel.norbevel.provider", photoFile!!)

            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
            // Each app able to handle the capture intent is granted read and write access to the
            // URI, so that the camera app can write into this app's private files directory.
            val resInfoList = applicationContext.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            for (resolveInfo in resInfoList) {
                val packageName = resolveInfo.activityInfo.packageName
                applicationContext.grantUriPermission(packageName, photoURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            startActivityForResult(intent, CAMERA_IMAGE_CODE)
        }
    }


    /**
     * Creates an empty JPEG file, records its path in the slot chosen by typeId and returns it.
     * The gallery path calls it too, so a later pick replaces the recorded path.
     */
    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val imageFileName = "HD_CUSTOMER_$timeStamp"

        // mkdir returns false when the directory already exists, so repeated calls are harmless.
        val storageDir = File(applicationContext.filesDir.absolutePath + "/HD_CUSTOMER")
        try {
            storageDir.mkdir()
        } catch (e: Exception) {
        }

        // createTempFile inserts generated characters between the prefix and ".jpeg", so files
        // made within the same second do not collide.
        val image = File.createTempFile(
                imageFileName, /* prefix */
                ".jpeg", /* suffix */
                storageDir      /* directory */
        )
        if (typeId == "DOC_FRONT")
            docFrontPath = image.absolutePath
        else if (typeId == "DOC_BACK")
            docBackPath = image.absolutePath

        return image
    }

    /**
     * Handles three kinds of result: a camera capture, a gallery pick and, for any other request
     * code, a ZXing scan. Every result is ignored unless resultCode is RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == CAMERA_IMAGE_CODE) {
                // The camera writes the full image into docFrontPath. saveBitmapToFile() then
                // shrinks it in place, and the same file is shown, decoded into mBitmap and
                // wrapped as the multipart part.
                if (typeId == "DOC_FRONT") {
                    val imgFile = File(docFrontPath!!)
                    val size = imgFile.length()

                    // If the shrink fails, saveBitmapToFile returns null and the method returns
                    // early, leaving the previous front image and part unchanged.
                    val doc_front_uri: Uri = Uri.fromFile(saveBitmapToFile(imgFile) ?: return)
                    binding.ivRcFront.setImageURI(doc_front_uri)
                    mBitmap = MediaStore.Images.Media.getBitmap(contentResolver, doc_front_uri)

                    var imgUrl = doc_front_uri.toString()
                    val imageSize = imgFile.length()
                    val result: Long = imageSize / 1024
                    val image_body: RequestBody = imgFile.asRequestBody("image/*".toMediaTypeOrNull())
                    docFrontPart = MultipartBody.Part.createFormData("vehicle_doc_front", imgFile.name, image_body)

                } else if (typeId == "DOC_BACK") {
                    // The back image is treated the same way as the front, except that mBitmap is
                    // not set, because only the front is Base64-encoded.
                    val imgFile = File(docBackPath!!)
                    val size = imgFile.length()
                    val doc_back_uri: Uri = Uri.fromFile(saveBitmapToFile(imgFile) ?: return)
                    binding.ivRcBack.setImageURI(doc_back_uri)
                    var imgUrl = doc_back_uri.toString()
                    Log.d("*****size", (imgFile.length() / 1024).toString())
                    val image_body: RequestBody = imgFile.asRequestBody("image/*".toMediaTypeOrNull())
                    docBackPart = MultipartBody.Part.createFormData("vehicle_doc_back", imgFile.name, image_body)
                }

            } else if (requestCode == GALLERY_IMAGE_CODE) {
                if (resultCode != 0) {
                    val dataUri = data!!.data
                    try {
                        // The picked image is decoded whole, recompressed as JPEG at quality 30
                        // into a new private file, and that file (not the content URI) becomes the
                        // upload part.
                        val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, dataUri) as Bitmap

                        var finalFile: File? = null
                        try {
                            finalFile = createImageFile()
                        } catch (ex: IOException) {
                            // Error occurred while creating the File
                        }
                        val bos = ByteArrayOutputStream()
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 30, bos)
                        val bitmapdata: ByteArray = bos.toByteArray()
                        var fos: FileOutputStream? = null
                        try {
                            fos = FileOutputStream(finalFile!!)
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

                        // The preview shows the original content URI, while the upload uses the
                        // recompressed copy.
                        if (typeId == "DOC_FRONT") {
                            mBitmap = bitmap
                            binding.ivRcFront.setImageURI(dataUri)
                            val image_body = finalFile!!.asRequestBody("image/*".toMediaTypeOrNull())
                            docFrontPart = MultipartBody.Part.createFormData("vehicle_doc_front", finalFile.name, image_body)
                        } else if (typeId == "DOC_BACK") {
                            binding.ivRcBack.setImageURI(dataUri)
                            val image_body = finalFile!!.asRequestBody("image/*".toMediaTypeOrNull())
                            docBackPart = MultipartBody.Part.createFormData("vehicle_doc_back", finalFile.name, image_body)
                        }
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            } else {
                // Any other request code is passed to ZXing; it returns null for results that are
                // not from a scan, which then go to the superclass.
                val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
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
     * Compresses at JPEG quality 30 and encodes with Base64.DEFAULT, which wraps lines with
     * newlines; the string is sent as a plain-text form field.
     */
    private fun encodeImage(bm: Bitmap): String {
        val byteArrayOutputStream = ByteArrayOutputStream()
        bm.compress(Bitmap.CompressFormat.JPEG, 30, byteArrayOutputStream)
        val b: ByteArray = byteArrayOutputStream.toByteArray()
        val encImage: String = Base64.encodeToString(b, Base64.DEFAULT)
        return encImage
    }

    /**
     * Shrinks an image file in place by a power-of-two sample size and recompresses it as JPEG at
     * quality 30. It returns the same File, or null on any exception.
     */
    fun saveBitmapToFile(file: File): File? {
        try {
            val BITMAP_SAMPLING = 6
            val REQUIRED_WIDTH = 100
            val REQUIRED_HEIGTH = 100
            var inSampleSize = 1

            //Decode image size only
            var o: BitmapFactory.Options = BitmapFactory.Options()
            // With inJustDecodeBounds set, only outWidth and outHeight are filled in and no pixels
            // are allocated.
            o.inJustDecodeBounds = true
            o.inSampleSize = BITMAP_SAMPLING
            var inputStream: FileInputStream = FileInputStream(file)

            BitmapFactory.decodeStream(inputStream, null, o)
            inputStream.close()

            // The new size we want to scale to
            // Find the correct scale value. It should be the power of 2.
            while (true) {
                // The sample size doubles while both halved dimensions stay at least 100. For
                // example, a 4000x3000 image goes 1, 2, 4, 8, 16 and stops at 16, because
                // 3000/16/2 = 93, giving about 250x187.
                if (o.outWidth / inSampleSize / 2 >= REQUIRED_WIDTH && o.outHeight / inSampleSize / 2 >= REQUIRED_HEIGTH)
                    inSampleSize *= 2
                else
                    break
            }
            //Decode to get Bitmap
            var o2: BitmapFactory.Options = BitmapFactory.Options()
            o2.inSampleSize = inSampleSize
            inputStream = FileInputStream(file)
            val selectedBitmap: Bitmap? = BitmapFactory.decodeStream(inputStream, null, o2)
            inputStream.close()

            // here i override the original image file
            file.createNewFile()
            // Opening the stream truncates the original file, so the shrunken JPEG replaces it
            // under the same path that the callers then upload.
            val outputStream: FileOutputStream = FileOutputStream(file)
            selectedBitmap!!.compress(Bitmap.CompressFormat.JPEG, 30, outputStream);
            selectedBitmap.recycle()
            return file
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Requests the fitment challan for recordId and, on success, opens the completion screen with
     * the challan and the issued tag id.
     */
    private fun fetchFitmentChallan() {
        binding.flProgressbar.visibility = View.VISIBLE
        val apiService = ApiService.create()
        apiService.generateFitmentChallan(recordId, "IDFC")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ result ->
                    binding.flProgressbar.visibility = View.GONE
                    if (result.success.equals("true")) {
                        // TAG_ID is the value saved by issueTag(), so this screen is reached only
                        // through the activation flow.
                        val intent = Intent(this, FastagImmediateCompleteActivity::class.java)
                        intent.putExtra("PDF", result.data.fitment_challan)
                        intent.putExtra("TAG_ID", issuedTagId)
                        startActivity(intent)
                    } else {
                        Toast.makeText(applicationContext, result.message, Toast.LENGTH_SHORT).show()
                    }
                }, {
                    binding.flProgressbar.visibility = View.GONE
                    Toast.makeText(applicationContext, "Invoice generation failed", Toast.LENGTH_SHORT).show()
                    it.printStackTrace()
                })
    }

    /**
     * The first network step after confirmation: it replaces the intent's requestId with a
     * server-generated one, which the later issue calls then send.
     */
    private fun generateRequestId() {
        binding.flProgressbar.visibility = View.VISIBLE
        val apiService = ApiService.create()
        apiService.getRequestId()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ result ->
                    binding.flProgressbar.visibility = View.GONE
                    if (result.success.equals("true")) {
                        requestId = result.data.request_id.toString()
                        getTagIdFromBarcode()
                    } else {
                        Toast.makeText(applicationContext, "Unable to generate request ID", Toast.LENGTH_SHORT).show()
                    }
                }, {
                    binding.flProgressbar.visibility = View.GONE
                    Toast.makeText(applicationContext, "Invoice generation failed", Toast.LENGTH_SHORT).show()
                    it.printStackTrace()
                })
    }

    /**
     * Wraps the base context with ViewPump, so that its inflation interceptors apply to this
     * activity's views.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    /**
     * Disposing cancels the pending calls held in disposable, so their callbacks do not touch
     * views after the activity is gone.
     */
    override fun onDestroy() {
        disposable.dispose()
        super.onDestroy()
    }
}
