/*
 * Collects the details for replacing a vehicle's tag and sends them to the backend, taking an
 * optional Razorpay payment along the way. Proceeding runs a chain of Rx calls, each started from
 * the previous one's success callback: validateAgentId, then fetchTagId, then either replaceTag
 * directly or createRazorpayRecord, startPayment and onPaymentSuccess, then replaceTag and
 * updatePaymentDetails. State that must survive the asynchronous checkout (entity id, tag id,
 * payment ids) is held in fields. A separate path lets the user attach a document photo from
 * camera or gallery, re-encodes it as JPEG and wraps it in docPart.
 */
package com.norbevel.norbevel.activity

import android.Manifest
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
import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.norbevel.norbevel.R
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.model.VehicleClassModel
import com.norbevel.norbevel.util.AppConstants
import com.norbevel.norbevel.util.AppUtil
import com.norbevel.norbevel.util.PreferenceHelper
import com.razorpay.Checkout
import com.razorpay.PaymentData
import com.razorpay.PaymentResultWithDataListener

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

import kotlinx.android.synthetic.main.activity_tag_replacement.*

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

class TagReplacementActivity : AppCompatActivity(), PaymentResultWithDataListener {
    /**
     * Holds every in-flight request so onDestroy can cancel them all at once.
     */
    private val disposables = CompositeDisposable()
    val cameraPermissionArray = AppConstants.cameraPermissionArray
    val galleryPermissionArray = AppConstants.galleryPermissionArray
    /**
     * Request codes this activity passes to requestPermissions and startActivityForResult;
     * onActivityResult matches results against the two image codes.
     */
    val GALLERY_PERMISSION_CODE = 106
    val CAMERA_PERMISSION_CODE = 105
    val CAMERA_IMAGE_CODE = 305
    val GALLERY_IMAGE_CODE = 306

    /**
     * Filled once from the server, in the same order as the class spinner's entries, so
     * getClassType can map a shown description back to its tvc value.
     */
    val vehClasses = ArrayList<VehicleClassModel>()
    /**
     * Absolute path of the last file made by createImageFile; the camera branch of
     * onActivityResult reads it, because the camera app writes to that file instead of returning
     * data.
     */
    var docPath: String? = null
    var docPart: MultipartBody.Part? = null

    /**
     * Set only in onPaymentSuccess; updatePaymentDetails reads the payment id and force-unwraps
     * it.
     */
    var razorpayPaymentId: String? = null
    var razorpayOrderId: String? = null
    var razorpaySignature: String? = null

    lateinit var vehNo: String
    var recordId: String = ""
    var requestId: String = ""
    /**
     * Stashed by fetchTagId before checkout opens, because the payment result arrives in a
     * separate callback that still needs both ids for replaceTag.
     */
    var idfcEntityId: String? = null
    var tagId: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tag_replacement)
        // Preloading lets the Razorpay checkout open faster once the user reaches payment.
        Checkout.preload(applicationContext)

        // The three extras are force-unwrapped, so a caller that omits VEH_NO, REQUEST_ID or
        // RECORD_ID crashes the screen here.
        vehNo = intent.getStringExtra("VEH_NO")!!
        requestId = intent.getStringExtra("REQUEST_ID")!!
        recordId = intent.getStringExtra("RECORD_ID")!!
        tag_replace_et_veh_no.setText(vehNo)
        // Spinners get their fixed lists first; the vehicle class spinner is filled later, when
        // fetchVehicleClasses returns.
        setupSpinners()
        fetchVehicleClasses()

        tag_replace_btn_proceed.setOnClickListener {
            // The request chain starts only when the required fields are non-empty, and validate
            // shows field errors otherwise.
            if (validate()) {
                validateAgentId()
            }

        }

        tag_replace_iv_doc.setOnClickListener {
            showDialog()
        }

        // The agent code comes from stored preferences and the field is disabled, so an agent with
        // no stored id gets an empty field that validate always rejects.
        tag_replace_et_agent_code.setText(PreferenceHelper.getUserSP(this).getString(PreferenceHelper.AGENT_ID, ""))
        tag_replace_et_agent_code.isEnabled = false

    }

    private fun validateAgentId() {
        val api = ApiService.Factory.create()
        tag_replace_fl_progressbar.visibility = View.VISIBLE
        // subscribeOn puts the network call on the io scheduler wherever it appears in the chain,
        // and observeOn delivers the result on the main thread, where the views can be touched.
        disposables.add(
                api.fastagValidateAgentId(tag_replace_et_agent_code.text.toString())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                                { response ->
                                    tag_replace_fl_progressbar.visibility = View.GONE
                                    if (response.success == "true") {
                                        // The IDFC agent entity id from this response is carried
                                        // forward as the first argument of fetchTagId and, later,
                                        // replaceTag.
                                        fetchTagId(response.data.idfc_agent_entity_id)
                                    } else {
                                        Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
                                    }
                                },
                                { error ->
                                    tag_replace_fl_progressbar.visibility = View.GONE
                                    Toast.makeText(this, "Error fetching data", Toast.LENGTH_SHORT).show()
                                }
                        )
        )
    }

    private fun fetchTagId(idfcEntityId: String) {
        tag_replace_fl_progressbar.visibility = View.VISIBLE
        val api = ApiService.Factory.create()
        disposables.add(
                api.fetchTagIdFromBarcode(
                        "${tag_replace_et_barcode_1.text}-${tag_replace_et_barcode_2.text}-${tag_replace_et_barcode_3.text}"
                )
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                                { response ->
                                    tag_replace_fl_progressbar.visibility = View.GONE
                                    if (response.success.equals("true")) {
                                        // Position 0 of the paid-by spinner is "Customer", which
                                        // skips payment; any other choice ("Agent") goes through
                                        // Razorpay first.
                                        if (tag_replace_spinner_paid_by.selectedItemPosition == 0) {
                                            replaceTag(idfcEntityId, response.data.tag_id)
                                        } else {
                                            // Saved in fields because replaceTag is called again
                                            // only after the asynchronous checkout result arrives
                                            // in onPaymentSuccess.
                                            this.idfcEntityId = idfcEntityId
                                            this.tagId = response.data.tag_id
                                            createRazorpayRecord()
                                        }
                                    } else {
                                        Toast.makeText(applicationContext, "Unable to fetch tagid from barcode", Toast.LENGTH_SHORT).show()
                                    }
                                },
                                { error ->
                                    tag_replace_fl_progressbar.visibility = View.GONE
                                    Toast.makeText(applicationContext, "Error fetching tag id from barcode", Toast.LENGTH_SHORT).show()
                                    error.printStackTrace()
                                }
                        )
        )
    }

    private fun createRazorpayRecord() {
        tag_replace_fl_progressbar.visibility = View.VISIBLE
        val api = ApiService.Factory.create()
        disposables.add(
                api.createRazorPayRecord("100")
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                                { response ->
                                    tag_replace_fl_progressbar.visibility = View.GONE
                                    startPayment(response.data.razorpay_order_id)
                                },
                                { error ->
                                    tag_replace_fl_progressbar.visibility = View.GONE
                                    error.printStackTrace()
                                    // Any failure to create the order opens the failure screen,
                                    // and this activity stays on the back stack.
                                    startActivity(Intent(this, OrderFailedActivity::class.java))
                                }
                        )
        )
    }

    private fun startPayment(razorpayOrderId: String) {
        val activity = this
        val co = Checkout()
        co.setImage(R.drawable.ic_app_icon)
        try {
            val options = JSONObject()
            // Razorpay reads the amount in the currency's smallest unit.
            options.put("name", "Example Roads")
            options.put("order_id", razorpayOrderId)
            options.put("currency", "INR")
            options.put("description", "Fastag Replacement")
            options.put("amount", "10000")
            options.put("prefill.email", PreferenceHelper.getUserSP(applicationContext).getString(PreferenceHelper.KEY_EMAIL, ""))
            options.put("prefill.contact", PreferenceHelper.getUserSP(applicationContext).getString(PreferenceHelper.KEY_PHONE_NUMBER, ""))
            // Opens the Razorpay checkout; its result comes back through onPaymentError or
            // onPaymentSuccess on this activity, which implements PaymentResultWithDataListener.
            co.open(activity, options)

        } catch (e: Exception) {
            // A failure here is only logged, so the user sees no checkout and no message.
            Log.e("*****razorpay", "Error in starting Razorpay Checkout", e)
        }
    }

    override fun onPaymentError(code: Int, description: String?, paymentData: PaymentData?) {
        // Only a non-zero code is logged to the server and opens the failure screen; code 0 is
        // ignored. The description is force-unwrapped for logging.
        if (code != 0) {
            AppUtil.logToSever(this, null, code, this.localClassName, "razorpay payment error", description!!, "Fastag Replacement")
            startActivity(Intent(this, OrderFailedActivity::class.java))
        }
    }

    override fun onPaymentSuccess(razorpayPaymentId: String?, paymentData: PaymentData) {
        // The ids are taken from paymentData, not from the razorpayPaymentId parameter.
        this.razorpayPaymentId = paymentData.paymentId
        this.razorpayOrderId = paymentData.orderId
        this.razorpaySignature = paymentData.signature

        // Completes the tag replacement with the ids saved in fetchTagId; replaceTag then calls
        // updatePaymentDetails because the paid-by choice is not position 0.
        replaceTag(idfcEntityId!!, tagId!!)
    }

    private fun updatePaymentDetails(orderId: String) {
        val api = ApiService.Factory.create()
        tag_replace_fl_progressbar.visibility = View.VISIBLE
        disposables.add(
                api.updateRazorpayReplacedTag(orderId, razorpayPaymentId!!, "100", "SUCCESS")
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                                { response ->
                                    tag_replace_fl_progressbar.visibility = View.GONE
                                    if (response.success == "true") {
                                        startActivity(Intent(this, FastagImmediateCompleteActivity::class.java))
                                    } else {
                                        Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
                                    }
                                },
                                { error ->
                                    tag_replace_fl_progressbar.visibility = View.GONE
                                    Toast.makeText(this, error.message, Toast.LENGTH_SHORT).show()
                                }
                        )
        )
    }

    private fun fetchVehicleClasses() {
        val api = ApiService.Factory.create()
        tag_replace_fl_progressbar.visibility = View.VISIBLE
        disposables.add(
                api.getVehicleClasses()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                                { response ->
                                    tag_replace_fl_progressbar.visibility = View.GONE
                                    if (response.success == "true") {
                                        // Entries are appended, so the spinner lists only the
                                        // descriptions returned by this single call made from
                                        // onCreate.
                                        vehClasses.addAll(response.data)
                                        val classes = ArrayList<String>()
                                        vehClasses.forEach {
                                            classes.add(it.description)
                                        }
                                        // Only descriptions are shown; getClassType later finds
                                        // the matching model again by comparing descriptions.
                                        val adapter = ArrayAdapter(this, R.layout.spinner_item, classes)
                                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                                        tag_replace_spinner_class.adapter = adapter
                                    } else {
                                        Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
                                    }
                                },
                                { error ->
                                    tag_replace_fl_progressbar.visibility = View.GONE
                                    Toast.makeText(this, "Error fetching data", Toast.LENGTH_SHORT).show()
                                }
                        )
        )
    }

    /**
     * agentId receives the IDFC agent entity id, while the agent code field is sent as a separate
     * argument just before it.
     */
    private fun replaceTag(agentId: String, tagId: String) {
        val api = ApiService.Factory.create()
        tag_replace_fl_progressbar.visibility = View.VISIBLE
        disposables.add(
                api.tagReplacement(
                        requestId,
                        tag_replace_et_veh_no.text.toString(),
                        "${tag_replace_et_barcode_1.text}-${tag_replace_et_barcode_2.text}-${tag_replace_et_barcode_3.text}",
                        tagId,
                        tag_replace_spinner_paid_by.selectedItem.toString(),
                        getCurrentDateTime(),
                        tag_replace_spinner_reason.selectedItem.toString(),
                        getClassType(),
                        tag_replace_et_agent_code.text.toString(),
                        agentId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                                { response ->
                                    tag_replace_fl_progressbar.visibility = View.GONE
                                    if (response.success == "true") {
                                        // The paid-by choice decides the end of the flow:
                                        // customer-paid replacements finish here, agent-paid ones
                                        // go on to record the payment against recordId.
                                        if (tag_replace_spinner_paid_by.selectedItemPosition == 0) {
                                            Toast.makeText(this, "Tag replaced successfully", Toast.LENGTH_SHORT).show()
                                            finish()
                                        } else {
                                            updatePaymentDetails(recordId)
                                        }
                                    } else {
                                        Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
                                    }
                                },
                                { error ->
                                    tag_replace_fl_progressbar.visibility = View.GONE
                                    Toast.makeText(this, error.localizedMessage, Toast.LENGTH_SHORT).show()
                                }
                        )
        )
    }

    /**
     * Scans every class and keeps the tvc of the last one whose description equals the selected
     * text; it returns an empty string when vehClasses is empty or nothing matches.
     */
    private fun getClassType(): String {
        var type = ""
        vehClasses.forEach {
            if (it.description == tag_replace_spinner_class.selectedItem.toString()) {
                type = it.tvc
            }
        }
        return type
    }

    private fun getCurrentDateTime(): String {
        val date = Date()
        // Formats the current moment in the device's default time zone as day/month/year with a
        // 24-hour clock and seconds.
        val formatter = SimpleDateFormat("dd/MM/yyyy HH:mm:ss")
        return formatter.format(date)
    }

    private fun getRequestBody(text: String): RequestBody {
        // Wraps a plain string as a text/plain request body for multipart form fields.
        return text.toRequestBody("text/plain".toMediaTypeOrNull())
    }

    private fun validate(): Boolean {
        var valid = true
        // Each check runs even after an earlier one fails, so every empty field gets its error
        // shown in one pass.
        if (tag_replace_et_agent_code.text.isEmpty()) {
            tag_replace_et_agent_code.error = "Enter valid agent id"
            valid = false
        }

        if (tag_replace_et_veh_no.text.isEmpty()) {
            tag_replace_et_veh_no.error = "Please fill this field"
            valid = false
        }

        // Of the three barcode segments, only the third is checked for emptiness.
        if (tag_replace_et_barcode_3.text.isEmpty()) {
            tag_replace_et_barcode_3.error = "Please fill this field"
            valid = false
        }
        return valid
    }

    private fun setupSpinners() {
        val reasons = ArrayList<String>()
        reasons.add("Damaged")
        reasons.add("Lost")
        val adapter1 = ArrayAdapter(this, R.layout.spinner_item, reasons)
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        tag_replace_spinner_reason.adapter = adapter1

        val paidBy = ArrayList<String>()
        // The order matters: fetchTagId and replaceTag test selectedItemPosition == 0 to mean
        // "Customer".
        paidBy.add("Customer")
        paidBy.add("Agent")
        val adapter2 = ArrayAdapter(this, R.layout.spinner_item, paidBy)
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        tag_replace_spinner_paid_by.adapter = adapter2

        // Position 0 is a prompt entry rather than a real document type.
        val docType = arrayListOf("Select document type", "Pan", "Aadhar", "Driving license", "Passport", "Voter ID")
        val adapter3 = ArrayAdapter(this, R.layout.spinner_item, docType)
        adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        tag_replace_spinner_doc_type.adapter = adapter3
    }


    override fun onDestroy() {
        // Disposing cancels pending requests so none of their callbacks run against views of a
        // destroyed activity.
        disposables.dispose()
        super.onDestroy()
    }

    override fun attachBaseContext(newBase: Context) {
        // Wrapping the base context routes view inflation for this activity through ViewPump's
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    fun showDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage("Upload image using")
                .setCancelable(false)
                .setPositiveButton("Camera") { dialog, id ->
                    if (checkForCameraPermission()) {
                        captureImageFromCamera()
                    }
                }
                .setNegativeButton("Gallery") { dialog, id ->
                    if (checkForGalleryPermission()) {
                        pickPhotoFromGallery()
                    }
                }
        val alert: AlertDialog = builder.create()
        alert.setCanceledOnTouchOutside(true)
        alert.show()
    }

    fun checkForCameraPermission(): Boolean {
        val cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
        val storagePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Both camera and storage permissions must be granted, and if either is missing the whole
        // camera permission array is requested.
        return if (cameraPermission != PackageManager.PERMISSION_DENIED && storagePermission != PackageManager.PERMISSION_DENIED) true else {
            ActivityCompat.requestPermissions(this, cameraPermissionArray, CAMERA_PERMISSION_CODE)
            false
        }
    }

    fun checkForGalleryPermission(): Boolean {
        val galleryPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
        return if (galleryPermission != PackageManager.PERMISSION_DENIED) true else {
            ActivityCompat.requestPermissions(this, galleryPermissionArray, GALLERY_PERMISSION_CODE)
            false
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The shared helper decides from the grant results whether to go on, and the request code
        // picks the action the user chose in the dialog.
        if (AppUtil.checkImagePermissions(this, requestCode, grantResults)) {
            if (requestCode == AppConstants.GALLERY_PERMISSION_CODE) pickPhotoFromGallery() else if (requestCode == AppConstants.CAMERA_PERMISSION_CODE) captureImageFromCamera()
        }

    }

    private fun pickPhotoFromGallery() {
        val galleryIntent = Intent()
        galleryIntent.type = "image/*"
        // ACTION_GET_CONTENT with an image MIME type lets any installed picker return a content
        // URI, which arrives in onActivityResult as data.data.
        galleryIntent.action = Intent.ACTION_GET_CONTENT
        startActivityForResult(Intent.createChooser(galleryIntent, "Select Picture"), GALLERY_IMAGE_CODE)
    }

    private fun captureImageFromCamera() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        var photoFile: File? = null
        try {
            // An IOException leaves photoFile null, and then no camera intent is started, without
            // any message to the user.
            photoFile = createImageFile()
        } catch (ex: IOException) {
        }
        if (photoFile != null) {
            // FileProvider turns the private file into a content URI that another app can be
            // allowed to open.
            val photoURI = FileProvider.getUriForFile(applicationContext, "com.norbevel.norbevel.provider", photoFile)
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
            val resInfoList: List<ResolveInfo> = applicationContext.getPackageManager().queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY)
            // Let every camera app that can handle the intent write to the file
            for (resolveInfo in resInfoList) {
                val packageName = resolveInfo.activityInfo.packageName
                applicationContext.grantUriPermission(packageName, photoURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            // The camera app writes the full-size photo to photoURI, so onActivityResult locates
            // it through docPath, not through the returned intent.
            startActivityForResult(takePictureIntent, CAMERA_IMAGE_CODE)
        }
    }

    @Throws(IOException::class)
    private fun createImageFile(): File {
        // The timestamp makes names sortable; createTempFile then adds its own unique digits
        // between the prefix and ".jpeg", so two calls in the same second still get different
        // files.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "HD_CUSTOMER_$timeStamp"
        // The folder sits under the app-specific external files directory; mkdir simply returns
        // false when it already exists.
        val storageDir = File(applicationContext.getExternalFilesDir(null).toString() + "/HD_CUSTOMER")
        try {
            storageDir.mkdir()
        } catch (e: Exception) {
        }
        val image = File.createTempFile(
                imageFileName,  // prefix
                ".jpeg",  // suffix
                storageDir // directory
        )
        // Side effect the camera path depends on: every call overwrites docPath with the newest
        // file.
        docPath = image.absolutePath
        return image
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed picks leave docPart and the preview unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CAMERA_IMAGE_CODE) {

                val file = File(docPath!!)
                // saveBitmapToFile shrinks the photo in place, so the logged size in kilobytes and
                // the uploaded part both reflect the smaller file.
                val uri = Uri.fromFile(saveBitmapToFile(file))
                tag_replace_iv_doc.setImageURI(uri)
                Log.d("*****size", (file.length() / 1024).toString())
                val requestFile: RequestBody = file.asRequestBody("image/*".toMediaTypeOrNull())
                // The part is named "upload_file" and sent with the file's own name and a generic
                // image type.
                docPart = MultipartBody.Part.createFormData("upload_file", file.name, requestFile)

            } else if (requestCode == GALLERY_IMAGE_CODE && resultCode != RESULT_CANCELED) {
                val selectedImage = data!!.data
                try {
                    // The gallery image is decoded at full size, then written as a new JPEG at
                    // quality 60 into a file from createImageFile, which also updates docPath.
                    val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, selectedImage)
                    var fos: FileOutputStream? = null
                    var outFile: File? = null
                    try {
                        outFile = createImageFile()
                    } catch (ex: IOException) {
                        ex.printStackTrace()
                        // Without a destination file nothing is written and docPart keeps its
                        // earlier value.
                        return
                    }
                    val stream2 = ByteArrayOutputStream()
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream2)
                    val bFile: ByteArray = stream2.toByteArray()
                    try {
                        fos = FileOutputStream(outFile!!)
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                    }
                    try {
                        fos!!.write(bFile)
                        fos.flush()
                        fos.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                    // The preview shows the original picked URI, while the uploaded part uses the
                    // re-encoded copy.
                    tag_replace_iv_doc.setImageURI(selectedImage)

                    val requestFile: RequestBody = outFile!!.asRequestBody("image/*".toMediaTypeOrNull())
                    docPart = MultipartBody.Part.createFormData("upload_file", outFile.name, requestFile)
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Rewrites the given JPEG in place at a smaller size and returns the same File, or null if any
     * step throws.
     */
    fun saveBitmapToFile(file: File): File? {
        return try {

            // BitmapFactory options to downsize the image
            val o = BitmapFactory.Options()
            // This first pass reads only the dimensions into outWidth and outHeight, without
            // allocating pixels.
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
            // Doubles the scale while halving once more still leaves both sides at least 100
            // pixels. For a 4000x3000 photo the scale goes 2, 4, 8, 16 and stops there, because
            // 3000/16/2 is 93, so the image decodes at about 250x187.
            while (o.outWidth / scale / 2 >= REQUIRED_SIZE && o.outHeight / scale / 2 >= REQUIRED_SIZE) {
                scale *= 2
            }
            val o2 = BitmapFactory.Options()
            o2.inSampleSize = scale
            inputStream = FileInputStream(file)
            // The second pass decodes the pixels, with inSampleSize subsampling by the computed
            // power of two.
            val selectedBitmap = BitmapFactory.decodeStream(inputStream, null, o2)
            inputStream.close()

            // here i override the original image file
            file.createNewFile()
            val outputStream = FileOutputStream(file)
            // Re-encodes at the highest JPEG quality over the original file; recycle frees the
            // bitmap's pixel memory right after writing.
            selectedBitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            selectedBitmap.recycle()
            file
        } catch (e: Exception) {
            null
        }
    }
}
