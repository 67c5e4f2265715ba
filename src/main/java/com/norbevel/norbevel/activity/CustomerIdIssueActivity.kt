/*
 * Collects a vehicle's document images and a tag barcode, submits them with customer details from
 * the launching intent as a multipart tag-issue request, then requests a fitment challan and opens
 * the completion screen. Pressing upload drives the chain: the barcode is resolved to a tag id,
 * activationIssueTag posts the form, and on success fetchFitmentChallan opens
 * FastagImmediateCompleteActivity with the returned PDF. Image capture runs separately: showDialog
 * records the side in typeId, a permission check gates the camera or gallery, createImageFile
 * stores the path, and onActivityResult turns the result into the multipart part and mBitmap. A
 * front image must be chosen before upload, because the request reads docFrontPart and mBitmap
 * unconditionally.
 */
package com.norbevel.norbevel.activity

import android.app.Activity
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
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.google.zxing.integration.android.IntentIntegrator
import com.norbevel.norbevel.R
import com.norbevel.norbevel.api.ApiService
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
import kotlinx.android.synthetic.main.activity_customer_id_issue.*
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Fields hold the intent extras read in onCreate plus image state shared between the chooser
 * dialog, the activity-result callback and the upload calls.
 */
class CustomerIdIssueActivity : AppCompatActivity() {
    lateinit var qrScan : IntentIntegrator
    lateinit var disposable: CompositeDisposable
    /**
     * Expected to be "VRN" or "CHASSIS"; it picks the proof label, which of the vehicle or chassis
     * form fields gets the number, and the first form field, where any value other than "VRN"
     * sends "ChassisNo".
     */
    lateinit var type: String
    lateinit var recordId: String
    lateinit var customerId: String
    lateinit var tvc: String
    lateinit var cch: String
    lateinit var productId: String
    lateinit var name: String
    lateinit var phoneNumber: String
    lateinit var initialAmount: String
    var vehicleNo: String = ""
    /**
     * Filled from the CHASSIS_NO extra and shown in the locked document-number field; when type is
     * "VRN" this same value is sent as the vehicle number instead of the chassis number.
     */
    var chassisNumber: String = ""
    lateinit var dob: String
    lateinit var tagId: String
    lateinit var idfcAgentId: String
    var requestId: String = ""
    var product: String = ""
    /**
     * Spinner entries; order matters because position 0 is sent as "N" and any other position as
     * "Y".
     */
    val vehTypes: ArrayList<String> = ArrayList()
    val cameraPermissionArray = AppConstants.cameraPermissionArray
    val galleryPermissionArray = AppConstants.galleryPermissionArray
    /**
     * Request codes handed to requestPermissions and startActivityForResult; onActivityResult
     * compares the image codes to tell a camera result from a gallery result.
     */
    val GALLERY_PERMISSION_CODE = 106
    val CAMERA_PERMISSION_CODE = 105
    val CAMERA_IMAGE_CODE = 305
    val GALLERY_IMAGE_CODE = 306
    /**
     * Null until a front image is chosen; both upload calls force-unwrap it, so upload throws
     * without one, while docBackPart may stay null and is passed as is.
     */
    var docFrontPart: MultipartBody.Part? = null
    var docBackPart: MultipartBody.Part? = null
    /**
     * Set by createImageFile according to typeId; the camera branch of onActivityResult reads the
     * file back from this path.
     */
    var docFrontPath: String? = null
    var docBackPath: String? = null
    /**
     * "DOC_FRONT" or "DOC_BACK", set when a dialog opens; whatever image result arrives next is
     * applied to the side stored here.
     */
    var typeId :String = ""
    /**
     * Assigned only when a front image is handled; encodeImage reads it at upload, so it must be
     * set first or the lateinit access throws.
     */
    lateinit var mBitmap :Bitmap

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_id_issue)
        disposable = CompositeDisposable()
        qrScan = IntentIntegrator(this)
        // Every extra is force-unwrapped, so the launching intent must supply each of these keys
        // or onCreate throws.
        type = intent.getStringExtra("TYPE")!!
        requestId = intent.getStringExtra("REQUEST_ID")!!
        recordId = intent.getStringExtra("RECORD_ID")!!
        customerId = intent.getStringExtra("CUSTOMER_ID")!!
        cch = intent.getStringExtra("CCH")!!
        tvc  = intent.getStringExtra("TVC")!!
        initialAmount = intent.getStringExtra("INITIAL_AMOUNT")!!
        productId = intent.getStringExtra("PRODUCT_ID")!!
        phoneNumber  = intent.getStringExtra("PHONE_NUMBER")!!
        chassisNumber  = intent.getStringExtra("CHASSIS_NO")!!
        initialAmount  = intent.getStringExtra("INITIAL_AMOUNT")!!
        idfcAgentId = intent.getStringExtra("IDFC_AGENT_ID")!!

        // Added in this order so spinner position 0 means non-commercial, matching the "N" mapping
        // used at upload.
        vehTypes.add("Non-commercial Vehicle")
        vehTypes.add("Commercial Vehicle")
        val vehTypeAdapter = ArrayAdapter(this, R.layout.spinner_item, vehTypes)
        vehTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        cusid_issue_spinner_commveh.adapter = vehTypeAdapter

        // For CHASSIS the back image view and its label are made INVISIBLE, so only a front image
        // can be picked while the layout keeps its space; any other type keeps the layout's
        // default label.
        if(type == "VRN") {
            cusid_issue_tv_proof.text = getString(R.string.upload_vehicle_rc)
        } else if(type == "CHASSIS") {
            cusid_issue_tv_proof.text = getString(R.string.upload_vehicle_invoice)
            cusid_issue_iv_rc_back.visibility = View.INVISIBLE
            cusid_issue_doc_tv_doc_back.visibility = View.INVISIBLE
        }

        // The number comes from the intent and is locked; its text is sent as the document-number
        // field.
        cusid_issue_doc_et_document_number.setText(chassisNumber)
        cusid_issue_doc_et_document_number.isEnabled = false

        // Starts the ZXing scanner through IntentIntegrator.
        cusid_issue_btn_scan.setOnClickListener {
            qrScan.initiateScan()
        }
        // Starts the upload chain: barcode lookup, then tag issue, then fitment challan.
        cusid_issue_btn_upload.setOnClickListener {
            getTagIdFromBarcode()
        }
        cusid_issue_iv_rc_front.setOnClickListener {
            showDialog("DOC_FRONT")
        }
        cusid_issue_iv_rc_back.setOnClickListener {
            showDialog("DOC_BACK")
        }
    }

    /**
     * Stores the side first because the result arrives later in onActivityResult, which reads
     * typeId to decide where the image goes.
     */
    fun showDialog(type: String) {
        typeId = type
        val builder = AlertDialog.Builder(this)
        // If permission is missing, the check requests it and returns false, so the picker starts
        // later from onRequestPermissionsResult instead of here.
        builder.setMessage("Upload image using").setCancelable(false)
            .setPositiveButton("Camera"
            ) { dialog, id ->
                if (checkForCameraPermission()) captureImageFromCamera()
            }
            .setNegativeButton("Gallery"
            ){ dialog, id ->
                if (checkForGalleryPermission()) pickPhotoFromGallery()
            }
        val alert = builder.create()
        // Not cancelable by back press, but a touch outside the dialog still dismisses it without
        // choosing a source.
        alert.setCanceledOnTouchOutside(true)
        alert.show()
    }

    /**
     * Builds the same multipart form as activationIssueTag but calls cusidIssueTag and sends the
     * stored latitude and longitude strings; a transport error also opens OrderFailedActivity.
     */
    fun issueTag(tagId: String) {
        val simple = SimpleDateFormat("dd/MM/yyyy")
        val result = Date()
        // The value named dob is today's date in day/month/four-digit-year form, not a value read
        // from the user.
        val dob = simple.format(result)
        cusid_issue_fl_progressbar.visibility = View.VISIBLE
        // For type "VRN": "VehicleNo", vehNumber = chassisNumber, chassisNo = ""; for "CHASSIS":
        // "ChassisNo", vehNumber = "", chassisNo = chassisNumber.
        val vehNo = if(type == "VRN") "VehicleNo" else "ChassisNo"
        val comVeh = if(cusid_issue_spinner_commveh.selectedItemPosition == 0) "N" else "Y"
        val vehNumber = if(type == "VRN") chassisNumber else ""
        val chassisNo = if(type == "CHASSIS") chassisNumber else ""
        // Only "VC4" gives "100" here; every other cch, including "VC20", gives "200".
        val ChCo = if(cch == "VC4") "100" else "200"

        // Arguments are positional and must follow the ApiService method's parameter order; the
        // lat/lng reads fall back to "" when nothing is stored.
        ApiService.Factory_2.create().cusidIssueTag(
            getRequestBody(vehNo),
            getRequestBody(requestId),
            getRequestBody(recordId),
            getRequestBody(idfcAgentId),
            getRequestBody(customerId),
            getRequestBody(productId),
            getRequestBody(tvc),
            getRequestBody(cch),
            getRequestBody(tagId),
            getRequestBody(dob),
            getRequestBody(comVeh),
            getRequestBody(phoneNumber),
            getRequestBody(cusid_issue_et_barcode.text.toString()),
            getRequestBody(chassisNo),
            getRequestBody(vehNumber),
            getRequestBody(initialAmount),
            getRequestBody("0"),
            getRequestBody("0"),
            getRequestBody(ChCo),
            getRequestBody("IDN"),
            getRequestBody("Vehicle Registration Certificate"),
            getRequestBody(cusid_issue_doc_et_document_number.text.toString()),
            getRequestBody(encodeImage(mBitmap)),
            docFrontPart!!,
            docBackPart,
            PreferenceHelper.getUserSP(this).getString(PreferenceHelper.KEY_LAT, "")!!,
            PreferenceHelper.getUserSP(this).getString(PreferenceHelper.KEY_LNG, "")!!
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                cusid_issue_fl_progressbar.visibility = View.GONE
                // The server reports success as the string "true"; any other value shows its
                // message and stops the chain.
                if (response.success == "true") {
                    // recordId is passed into the parameter named requestId of
                    // fetchFitmentChallan.
                    fetchFitmentChallan(recordId, tagId)
                } else {
                    Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
                }
            }, { error ->
                cusid_issue_fl_progressbar.visibility = View.GONE
                Toast.makeText(this, error.localizedMessage, Toast.LENGTH_SHORT).show()
                // Opens the failure screen on top of this one; this activity is not finished.
                val intent = Intent(this, OrderFailedActivity::class.java)
                startActivity(intent)
            })
    }

    /**
     * Calls generateFitmentChallan with the record id and a fixed second argument; on success the
     * returned challan and the tag id go to the completion screen as PDF and TAG_ID extras.
     */
    private fun fetchFitmentChallan(requestId: String, tagId: String) {
        cusid_issue_fl_progressbar.visibility = View.VISIBLE
        ApiService.Factory_2.create().generateFitmentChallan(requestId,"IDFC")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe( { response ->
                cusid_issue_fl_progressbar.visibility = View.GONE
                if (response.success == "true") {
                    val intent = Intent(this, FastagImmediateCompleteActivity::class.java);
                    intent.putExtra("PDF", response.data.fitment_challan)
                    intent.putExtra("TAG_ID", tagId)
                    startActivity(intent)
                } else {
                    Toast.makeText(applicationContext, response.message, Toast.LENGTH_SHORT).show()
                    // Server-side failures are reported through AppUtil.logToSever with status 200
                    // and the endpoint path, so they are told apart from transport errors logged
                    // with 0.
                    AppUtil.logToSever(this, cusid_issue_fl_progressbar, 200, this.localClassName, "/api/v1/fastag-generate-chassis-fc", response.toString(),"Fastag")
                }
            }, { error ->
                cusid_issue_fl_progressbar.visibility = View.GONE
                Toast.makeText(applicationContext, "Invoice generation failed", Toast.LENGTH_SHORT).show()
                error.printStackTrace()
                AppUtil.logToSever(this, cusid_issue_fl_progressbar, 0, this.localClassName, "/api/v1/fastag-generate-chassis-fc", error.localizedMessage,"Fastag")
            })
    }

    /**
     * Sends the barcode field text as entered, empty text included; only a "true" success
     * continues to activationIssueTag, and failures just show a toast.
     */
    private fun getTagIdFromBarcode() {
        cusid_issue_fl_progressbar.visibility = View.VISIBLE
        ApiService.Factory_2.create().fetchTagIdFromBarcode(cusid_issue_et_barcode.text.toString())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                cusid_issue_fl_progressbar.visibility = View.GONE
                if (response.success == "true") {
                    activationIssueTag(response.data.tag_id)
                } else {
                    Toast.makeText(applicationContext, "Unable to fetch tagid from barcode", Toast.LENGTH_SHORT).show()
                }
            }, { error ->
                cusid_issue_fl_progressbar.visibility = View.GONE
                Toast.makeText(applicationContext, "Error fetching tag id from barcode", Toast.LENGTH_SHORT).show()
                error.printStackTrace()
            })
    }

    /**
     * Wraps each form value as a text/plain request body; an empty string becomes a zero-length
     * part rather than being omitted.
     */
    private fun getRequestBody(value: String): RequestBody {
        return value.toRequestBody("text/plain".toMediaTypeOrNull())
    }

    fun checkForCameraPermission(): Boolean {
        // Camera use needs both CAMERA and WRITE_EXTERNAL_STORAGE; if either is missing the whole
        // cameraPermissionArray is requested and false tells the caller not to start the camera
        // yet.
        return if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) ||
            PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ) {
            ActivityCompat.requestPermissions(this, cameraPermissionArray, CAMERA_PERMISSION_CODE)
            false
        } else {
            true
        }
    }

    fun checkForGalleryPermission(): Boolean {

        // Gallery use needs READ_EXTERNAL_STORAGE only; the same request-then-return-false pattern
        // defers picking to onRequestPermissionsResult.
        return if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE)
        ) {
            ActivityCompat.requestPermissions(this, galleryPermissionArray, GALLERY_PERMISSION_CODE)
            false
        } else {
            true
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Image permissions granted: continue with the pending action
        if (AppUtil.checkImagePermissions(this, requestCode, grantResults)) {
            if (requestCode == AppConstants.GALLERY_PERMISSION_CODE) {
                pickPhotoFromGallery()
            } else if (requestCode == AppConstants.CAMERA_PERMISSION_CODE) {
                captureImageFromCamera()
            }
        }
    }

    private fun pickPhotoFromGallery() {
        //select the picture from gallery
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT

        startActivityForResult(
            Intent.createChooser(intent, "Select Picture"),
            GALLERY_IMAGE_CODE
        )
    }

    /**
     * The camera app writes straight into a file from createImageFile via EXTRA_OUTPUT, so the
     * result intent's data is not read; if file creation throws IOException the camera is never
     * launched.
     */
    private fun captureImageFromCamera() {
        //take a picture using camera
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        var imageFile: File? = null

        try {
            imageFile = createImageFile()
        } catch (ex: IOException) {
        }

        if (imageFile != null) {
            // The authority string has to match a FileProvider configured for this app, or
            // getUriForFile throws.
            val uri = FileProvider.getUriForFile(
                applicationContext,
                "com.norbevel.norbevel.provider",
                imageFile
            )
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
            // A content URI is only writable by another app after an explicit grant, so read and
            // write access is granted to every activity that can handle the capture intent.
            val resInfoList: List<ResolveInfo> = applicationContext.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            for (resolveInfo in resInfoList) {
                val packageName = resolveInfo.activityInfo.packageName
                applicationContext.grantUriPermission(
                    packageName,
                    uri,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            }
            startActivityForResult(intent, CAMERA_IMAGE_CODE)
        }
    }

    /**
     * Creates the file under the app's internal filesDir in HD_CUSTOMER; createTempFile adds
     * random digits between the timestamped prefix and ".jpeg", so repeated picks in the same
     * second still get distinct files.
     */
    private fun createImageFile(): File {
        //create a temp image file in the HD_CUSTOMER folder and remember its path for the current document side
        val timeStamp: String =
            SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val imageFileName =
            "HD_CUSTOMER_" + timeStamp
        val storageDir =
            File(applicationContext.filesDir.absolutePath + "/" + "HD_CUSTOMER")
        try {
            // mkdir returns false when the folder already exists, which is the normal case after
            // the first image.
            storageDir.mkdir()
        } catch (e: Exception) {
        }

        val image = File.createTempFile(
            imageFileName,  /* prefix */
            ".jpeg",  /* suffix */
            storageDir      /* directory */

        )

        // Recording the path here is a side effect the camera branch of onActivityResult relies
        // on; the gallery branch uses the returned file directly.
        if (typeId == "DOC_FRONT") {
            docFrontPath = image.absolutePath
        } else if (typeId == "DOC_BACK") {
            docBackPath = image.absolutePath
        }

        return image
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or failed results are ignored, so a previously chosen image and its part stay
        // in place.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CAMERA_IMAGE_CODE) {
                if (typeId == "DOC_FRONT") {
                    // saveBitmapToFile shrinks the photo in place; if it returns null, the elvis
                    // return leaves onActivityResult entirely and this side keeps its earlier
                    // part.
                    val uri = Uri.fromFile(saveBitmapToFile(File(docFrontPath!!)) ?: return)
                    cusid_issue_iv_rc_front.setImageURI(uri)
                    val bitmap = MediaStore.Images.Media.getBitmap(this.contentResolver, uri)
                    // mBitmap is decoded from the shrunk file, so the base64 copy sent at upload
                    // is small.
                    mBitmap = bitmap
                    val file = File(docFrontPath!!)
                    val file_size = file.length()
                    // Logs the size in whole kilobytes, e.g. 51,200 bytes logs 50.
                    Log.d("*****size", "" + (file_size / 1024))
                    val imageBody =
                        file.asRequestBody("image/*".toMediaTypeOrNull())
                    // Uses the same path as the shrunk file; the form name "vehicle_doc_front" or
                    // "vehicle_doc_back" marks the side.
                    docFrontPart =
                        MultipartBody.Part.createFormData("vehicle_doc_front", file.name, imageBody)
                } else if (typeId == "DOC_BACK") {
                    // The back image updates only its view and part; mBitmap is left as it was.
                    val uri = Uri.fromFile(saveBitmapToFile(File(docBackPath!!)) ?: return)
                    cusid_issue_iv_rc_back.setImageURI(uri)
                    val file = File(docBackPath!!)
                    val file_size = file.length()
                    Log.d("*****size", "" + (file_size / 1024))
                    val imageBody =
                        file.asRequestBody("image/*".toMediaTypeOrNull())
                    docBackPart =
                        MultipartBody.Part.createFormData("vehicle_doc_back", file.name, imageBody)
                }
            } else if (requestCode == GALLERY_IMAGE_CODE && resultCode != 0) {
                val uri = data!!.data
                val bitmap: Bitmap
                try {
                    // Decodes the full-size picked image; unlike the camera path it is not
                    // downscaled, only recompressed.
                    bitmap = MediaStore.Images.Media.getBitmap(this.contentResolver, uri)
                    var imageFile: File? = null
                    try {
                        imageFile = createImageFile()
                    } catch (ex: IOException) {

                    }

                    val bytes = ByteArrayOutputStream()
                    // JPEG quality 30 reduces file size without changing pixel dimensions, and
                    // these bytes replace the new file's empty contents.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 30, bytes)
                    val bytearray = bytes.toByteArray()

                    var fo: FileOutputStream? = null
                    try {
                        fo = FileOutputStream(imageFile!!)
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                    }
                    try {
                        fo!!.write(bytearray)
                        fo.flush()
                        fo.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                    if (typeId == "DOC_FRONT") {
                        // For the front side mBitmap holds the full-size decoded bitmap, while the
                        // view shows the original content URI rather than the written copy.
                        mBitmap = bitmap
                        cusid_issue_iv_rc_front.setImageURI(uri)
                        val imageBody =
                            imageFile!!.asRequestBody("image/*".toMediaTypeOrNull())
                        docFrontPart = MultipartBody.Part.createFormData(
                            "vehicle_doc_front",
                            imageFile.name,
                            imageBody
                        )
                    } else if (typeId == "DOC_BACK") {
                        cusid_issue_iv_rc_back.setImageURI(uri)
                        val imageBody =
                            imageFile!!.asRequestBody("image/*".toMediaTypeOrNull())
                        docBackPart = MultipartBody.Part.createFormData(
                            "vehicle_doc_back",
                            imageFile.name,
                            imageBody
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

    /**
     * Compresses at JPEG quality 30 and returns Base64 text; Base64.DEFAULT inserts line breaks
     * into the output, and that text is sent as a plain form field.
     */
    private fun encodeImage(bm: Bitmap): String {
        val baos = ByteArrayOutputStream()
        bm.compress(Bitmap.CompressFormat.JPEG, 30, baos)
        val b = baos.toByteArray()
        val encImage: String = Base64.encodeToString(b, Base64.DEFAULT)
        return encImage
    }

    /**
     * Replaces the file's contents with a downsampled JPEG at quality 30 and returns the same
     * file, or null when any step throws, including a null decode reaching the force-unwrap.
     */
    fun saveBitmapToFile(file: File): File? {
        try {

            // BitmapFactory options to downsize the image
            val o = BitmapFactory.Options()
            // With inJustDecodeBounds only the dimensions are read into outWidth and outHeight; no
            // pixel memory is allocated.
            o.inJustDecodeBounds = true
            o.inSampleSize = 6
            // factor of downsizing the image

            var inputStream = FileInputStream(file)
            BitmapFactory.decodeStream(inputStream, null, o)
            inputStream.close()

            // The new size we want to scale to
            val REQUIRED_SIZE: Int = 100

            // Find the correct scale value. It should be the power of 2.
            var scale: Int = 1
            // Doubles scale while both halved sides stay at least 100 pixels, e.g. 4000x3000 goes
            // 1, 2, 4, 8, 16 and stops at 16 because 3000/16/2 = 93, giving a roughly 250x187
            // result; images with a side under 200 keep scale 1.
            while (o.outWidth / scale / 2 >= REQUIRED_SIZE &&
                o.outHeight / scale / 2 >= REQUIRED_SIZE
            ) {
                scale *= 2
            }

            val o2 = BitmapFactory.Options()
            o2.inSampleSize = scale
            inputStream = FileInputStream(file)

            val selectedBitmap = BitmapFactory.decodeStream(inputStream, null, o2)
            inputStream.close()

            // overwrite the original image file
            file.createNewFile()
            // Opening a FileOutputStream truncates the file, so the source is overwritten only
            // after it has been fully decoded above.
            val outputStream = FileOutputStream(file)

            selectedBitmap!!.compress(Bitmap.CompressFormat.JPEG, 30, outputStream)
            // Frees the pixel memory once the JPEG has been written.
            selectedBitmap.recycle()

            return file
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Sends the same form fields as issueTag through singleCustomerMultipleVehicle, with "1" and
     * "" as the last two parts; the subscription is added to disposable so onDestroy can cancel
     * it.
     */
    private fun activationIssueTag(tagId: String) {
        val simple = SimpleDateFormat("dd/MM/yyyy")
        val result = Date()
        val dob = simple.format(result)
        val vehNumber = if(type == "VRN") chassisNumber else ""
        val chassisNo = if (type == "CHASSIS") chassisNumber else ""
        // "VC4" or "VC20" gives "100"; any other cch gives "200".
        val ChCo = if (cch == "VC4" || cch == "VC20") "100" else "200"
        val VehType = if(type == "VRN") "VehicleNo" else "ChassisNo"
        val comVeh = if(cusid_issue_spinner_commveh.selectedItemPosition == 0) "N" else "Y"
        cusid_issue_fl_progressbar.visibility = View.VISIBLE
        disposable.add(
            ApiService.Factory_2.create().singleCustomerMultipleVehicle(
                getRequestBody(VehType),
                getRequestBody(requestId),
                getRequestBody(recordId),
                getRequestBody(idfcAgentId),
                getRequestBody(customerId),
                getRequestBody(productId),
                getRequestBody(tvc),
                getRequestBody(cch),
                getRequestBody(tagId),
                getRequestBody(dob),
                getRequestBody(comVeh),
                getRequestBody(phoneNumber),
                getRequestBody(cusid_issue_et_barcode.text.toString()),
                getRequestBody(chassisNo),
                getRequestBody(vehNumber),
                getRequestBody(initialAmount),
                getRequestBody("0"),
                getRequestBody("0"),
                getRequestBody(ChCo),
                getRequestBody("IDN"),
                getRequestBody("Vehicle Registration Certificate"),
                getRequestBody(cusid_issue_doc_et_document_number.text.toString()),
                getRequestBody(encodeImage(mBitmap)),
                docFrontPart!!,
                docBackPart, getRequestBody("1") , getRequestBody("")
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { response ->
                        cusid_issue_fl_progressbar.visibility = View.GONE
                        // A "true" success continues to the fitment challan; otherwise the server
                        // message is shown and the user can press upload again.
                        if (response.success == "true") {
                            fetchFitmentChallan(recordId, tagId)
                        } else {
                            Toast.makeText(applicationContext, response.message, Toast.LENGTH_SHORT).show()
                        }
                    },
                    { error ->
                        cusid_issue_fl_progressbar.visibility = View.GONE
                        Toast.makeText(applicationContext, error.message, Toast.LENGTH_SHORT).show()
                        error.printStackTrace()
                    }
                )

        )

    }

    /**
     * Wraps the base context with ViewPump so its view-inflation interceptors apply to this
     * activity's layouts.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun onDestroy() {
        // Cancels subscriptions held in disposable so their callbacks do not update views after
        // the activity is destroyed.
        disposable.dispose()
        super.onDestroy()
    }
}
