/*
 * Collects identity and vehicle-registration photos for a customer, looks up a tag id from a typed
 * barcode, and sends everything as one multipart re-issue request. onCreate reads the customer and
 * vehicle details from intent extras and wires the image tiles, the scan button and the upload
 * button. Each image tile calls showDialog, which stores a type key in typeId; the camera or
 * gallery result then comes back through onActivityResult, which uses that key to fill the
 * matching path, bitmap and multipart field. Upload runs validate, then getTagIdFromBarcode, which
 * on success calls issueTag. Both network calls are held in disposable, which onDestroy disposes.
 */
package com.norbevel.norbevel.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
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
import com.norbevel.norbevel.databinding.ActivityBcToBcIssueBinding
import com.norbevel.norbevel.model.VehicleClassModel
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
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class BcToBcIssueActivity : AppCompatActivity() {

    private lateinit var binding: ActivityBcToBcIssueBinding
    /**
     * Holds the subscriptions of the barcode lookup and the re-issue call, so onDestroy can cancel
     * both together.
     */
    lateinit var disposable: CompositeDisposable
    /**
     * Created in onCreate with this activity as the host, and started by the scan button.
     */
    lateinit var qrScan: IntentIntegrator
    /**
     * These values are filled from intent extras in onCreate and later copied unchanged into the
     * re-issue form fields.
     */
    lateinit var recordId: String
    private lateinit var customerId: String
    private lateinit var requestId: String
    private lateinit var phoneNumber: String
    private lateinit var vrn: String
    private var isAgentValid: Boolean = false

    /**
     * Each part stays null until a photo for that slot has been processed in onActivityResult.
     * validate checks these parts, and issueTag force-unwraps them, so a null part means the
     * upload is blocked before the request is built.
     */
    var rcFrontPart: MultipartBody.Part? = null
    var rcBackPart: MultipartBody.Part? = null
    var invoicePart: MultipartBody.Part? = null

    val vehClasses = ArrayList<VehicleClassModel>()

    /**
     * The permission codes go to requestPermissions. The image codes route onActivityResult to
     * either the camera branch or the gallery branch.
     */
    val GALLERY_PERMISSION_CODE = 106
    val CAMERA_PERMISSION_CODE = 105
    val CAMERA_IMAGE_CODE = 305
    val GALLERY_IMAGE_CODE = 306
    val cameraPermissionArray = AppConstants.cameraPermissionArray
    val galleryPermissionArray = AppConstants.galleryPermissionArray

    /**
     * Set by createImageFile for the slot named in typeId. The camera branch reopens the file from
     * this path once the capture returns.
     */
    var rcFrontPath: String? =null
    var rcBackPath: String? =null
    var invoicePath: String? =null
    /**
     * Holds the slot key chosen in showDialog ("RC_FRONT", "RC_BACK", "DOC_FRONT" or "DOC_BACK").
     * createImageFile and onActivityResult both read it to decide which fields receive the image,
     * so only one pick can be in flight at a time.
     */
    var typeId: String = ""

    var cch: String = ""
    var tvc: String = ""
    var initialAmount: String = ""
    var productId: String = ""
    var entityId: String = ""


    var tagPrice: String = "1"

    /**
     * Filled only from an RC front photo, by either camera or gallery. issueTag Base64-encodes it,
     * so it must be set before the upload runs.
     */
    lateinit var vehDocBitmap: Bitmap


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBcToBcIssueBinding.inflate(layoutInflater)
        setContentView(binding.root)

        disposable = CompositeDisposable()
        qrScan = IntentIntegrator(this)

        // The !! on each extra means that starting this screen without any one of these keys
        // throws a NullPointerException at creation.
        phoneNumber = intent.getStringExtra("PHONE_NUMBER")!!
        customerId = intent.getStringExtra("CUSTOMER_ID")!!
        recordId = intent.getStringExtra("RECORD_ID")!!
        requestId = intent.getStringExtra("REQUEST_ID")!!
        productId = intent.getStringExtra("PRODUCT_ID")!!
        tvc = intent.getStringExtra("TVC")!!
        cch = intent.getStringExtra("CCH")!!
        vrn = intent.getStringExtra("VRN")!!
        entityId = intent.getStringExtra("ENTITY_ID")!!


        // The list order matters: issueTag sends "N" for position 0 (non-commercial) and "Y" for
        // any other position.
        var vehicleTypes =  ArrayList<String>()
        vehicleTypes.add("Non-commercial Vehicle")
        vehicleTypes.add("Commercial Vehicle")


        val assignmentTypeSpinnerAdapter: ArrayAdapter<String> = ArrayAdapter(
            this@BcToBcIssueActivity,
            R.layout.spinner_item,
            vehicleTypes
        )

        assignmentTypeSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        binding.spinnerVehicleType.adapter = assignmentTypeSpinnerAdapter

        // Index 0 is a placeholder prompt. validate rejects a selection at position 0 or below,
        // and issueTag sends the selected text itself as the ID document type.
        val idDocType: ArrayList<String> = arrayListOf(
            "Select document type",
            "Driving License",
            "Passport",
            "Voter Card"
        )

        val idDocAdapter: ArrayAdapter<String> = ArrayAdapter(
            this@BcToBcIssueActivity,
            R.layout.spinner_item,
            idDocType
        )

        idDocAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        binding.spinnerDocument.adapter = idDocAdapter

        // The registration number comes from the caller and is locked, so the text validate checks
        // is always this passed-in value.
        binding.etVehicleDocumentNumber.setText(vrn)

        binding.etVehicleDocumentNumber.isEnabled = false

        // Each tile passes its own slot key. That key decides which preview, path and multipart
        // field the chosen image fills.
        binding.ivDocFront.setOnClickListener {
            showDialog("DOC_FRONT")
        }

        binding.ivDocBack.setOnClickListener {
            showDialog("DOC_BACK")
        }

        binding.ivRcFront.setOnClickListener {
            showDialog("RC_FRONT")
        }

        binding.ivRcBack.setOnClickListener {
            showDialog("RC_BACK")
        }

        // The barcode lookup runs only after every check passes. The re-issue request is sent only
        // from inside that lookup's success callback.
        binding.btnUpload.setOnClickListener {
            if (validate()) {
                getTagIdFromBarcode()
            }
        }

        binding.btnScanBarcode.setOnClickListener {
            qrScan.initiateScan()
        }
    }

    /**
     * Runs every check without stopping early, so all missing fields show errors at once. Several
     * checks write to the same label, so the last failing check decides which message shows there.
     * For example, an empty ID number plus a missing RC back photo flags both etIdDocumentNumber
     * and tvVehicleProof, and the method returns false.
     */
    fun validate(): Boolean {
        var flag = true
        if (binding.etIdDocumentNumber.text.isEmpty()) {
            binding.etIdDocumentNumber.error = "Please fill this field"
            flag = false
        }
        if (binding.etVehicleDocumentNumber.text.isEmpty()) {
            binding.etVehicleDocumentNumber.error = "Please fill this field"
            flag = false
        }
        if (binding.spinnerDocument.selectedItemPosition <= 0) {
            binding.tvDocDocument.error = "Please select document type"
            flag = false
        }
        if (binding.spinnerDocument.selectedItemPosition > 0 && docBackPart == null) {
            binding.tvDocDocument.error = "Please upload photo"
            flag = false
        }
        if (docFrontPart == null) {
            binding.tvDocDocument.error = "Please upload photo"
            flag = false
        }
        if (rcFrontPart == null) {
            binding.tvVehicleProof.error = "Please upload photo"
            flag = false
        }
        if (rcBackPart == null) {
            binding.tvVehicleProof.error = "Please upload photo"
            flag = false
        }
        if (docBackPart == null) {
            binding.tvDocDocument.error = "Please upload a photo"
            flag = false
        }
        return flag
    }

    /**
     * Records the slot before the user picks a source, because the permission callback and the
     * activity result both depend on typeId. If the permission is not yet held, the picker is not
     * opened here; onRequestPermissionsResult resumes it after the user grants access.
     */
    fun showDialog(type: String) {
        typeId = type
        // Build Alert Dialog
        val alertDialogBuilder = AlertDialog.Builder(this)

        alertDialogBuilder
            .setMessage("Upload image using")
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

        // Show alert dialog
        val alertDialog = alertDialogBuilder.create()
        // Although the builder is marked non-cancelable, this call lets a tap outside the dialog
        // dismiss it without choosing a source.
        alertDialog.setCanceledOnTouchOutside(true)
        alertDialog.show()
    }

    /**
     * Returns true only when both CAMERA and WRITE_EXTERNAL_STORAGE are not denied. Otherwise it
     * asks for the whole cameraPermissionArray and returns false, so the caller does nothing for
     * now.
     */
    fun checkForCameraPermission(): Boolean {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_DENIED
            && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED
        ) {
            return true
        } else {
            ActivityCompat.requestPermissions(
                this,
                cameraPermissionArray,
                CAMERA_PERMISSION_CODE
            )

        }

        return false
    }

    /**
     * Checks only READ_EXTERNAL_STORAGE. When that is denied, it requests galleryPermissionArray
     * and returns false.
     */
    fun checkForGalleryPermission(): Boolean {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(
                this,
                galleryPermissionArray,
                GALLERY_PERMISSION_CODE
            );
            return false
        }
        return true
    }


    /**
     * Sends the barcode text as typed; the scanner does not fill it in here. The call runs on the
     * io scheduler and its callbacks run on the main thread. The progress overlay is hidden in
     * both callbacks. Only a success value equal to the string "true" passes the returned tag_id
     * on to issueTag.
     */
    private fun getTagIdFromBarcode() {
        binding.flProgressbar.visibility = View.VISIBLE
        val apiService = ApiService.create()
        disposable.add(
            apiService.fetchTagIdFromBarcode(binding.etBarcode.text.toString())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    binding.flProgressbar.visibility = View.GONE
                    if (it.success == "true") {
                        issueTag(it.data.tag_id)
                    } else {
                        Toast.makeText(
                            applicationContext,
                            "Unable to fetch tagid from barcode",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }, {
                    binding.flProgressbar.visibility = View.GONE
                    Toast.makeText(
                        applicationContext,
                        "Error fetching tag id from barcode",
                        Toast.LENGTH_SHORT
                    ).show()
                    it.printStackTrace()
                })
        )
    }

    /**
     * AppUtil.checkImagePermissions decides whether the grant went through. The request code is
     * then compared against the AppConstants codes to resume either the gallery picker or the
     * camera capture for the slot already held in typeId.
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
     * Wraps the base context with ViewPump so that view inflation in this activity goes through
     * its interceptors.
     */
    @Override
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    /**
     * Accepts any image MIME type through the system chooser. The result comes back under
     * GALLERY_IMAGE_CODE.
     */
    private fun pickPhotoFromGallery() {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), GALLERY_IMAGE_CODE)
    }

    /**
     * The target file is created before the camera starts, so the camera app writes the full-size
     * image straight into it. If file creation throws, the exception is swallowed, imgFile stays
     * null, and no camera is launched.
     */
    private fun captureImageFromCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        var imgFile: File? = null
        try {
            imgFile = createImageFile()
        } catch (ex: IOException) {
            // Error occurred while creating the File
        }

        imgFile?.also {
            // The authority string must match a FileProvider declared for this package, or
            // getUriForFile throws.
            val photoURI: Uri = FileProvider.getUriForFile(
                applicationContext,
                "com.norbevel.norbevel.provider",
                it
            )
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)

            val resInfoList = applicationContext.packageManager.queryIntentActivities(
                intent,
                PackageManager.MATCH_DEFAULT_ONLY
            )

            // The file lives in private app storage, so every activity that can handle the capture
            // intent is given read and write access to the URI. Without this, the camera app
            // cannot write the photo.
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
     * Names the file after the current time down to the second and places it under
     * filesDir/HD_CUSTOMER. createTempFile inserts random digits between the prefix and the
     * ".jpeg" suffix, so two picks in the same second still get distinct files. The new path is
     * stored in the field for the current typeId; the gallery branch also calls this method, so it
     * overwrites that slot's path too.
     */
    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val imageFileName = "HD_CUSTOMER_$timeStamp"

        val storageDir = File(applicationContext.filesDir.absolutePath + "/HD_CUSTOMER")
        try {
            // mkdir just returns false when the folder already exists, so reuse of the folder is
            // harmless.
            storageDir.mkdir()
        } catch (e: Exception) {
        }

        val imgFile = File.createTempFile(
            imageFileName, /* prefix */
            ".jpeg", /* suffix */
            storageDir      /* directory */
        )

        if (typeId == "RC_FRONT") {
            rcFrontPath = imgFile.absolutePath
        } else if (typeId == "RC_BACK") {
            rcBackPath = imgFile.absolutePath
        }
        if (typeId == "DOC_FRONT") {
            docFrontPath = imgFile.absolutePath
        }
        if (typeId == "DOC_BACK") {
            docBackPath = imgFile.absolutePath
        }
        if (typeId == "INVOICE") {
            invoicePath = imgFile.absolutePath
        }

        return imgFile
    }

    /**
     * Ignores anything that is not RESULT_OK. For a camera result, it reopens the file recorded by
     * createImageFile, shrinks and recompresses it in place through saveBitmapToFile, shows it in
     * the tile, and wraps the same file as a multipart part named veh_doc_front, veh_doc_back,
     * id_doc_front or id_doc_back.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CAMERA_IMAGE_CODE) {
                if (typeId == "RC_FRONT") {
                    val file: File = File(rcFrontPath!!)

                    file.length()

                    val image = saveBitmapToFile(file)

                    // When saveBitmapToFile fails and returns null, the RC front slot is left
                    // unchanged. The other slots return early in the same case.
                    image?.let {
                        val pm = Uri.fromFile(it)

                        if (pm != null) {
                            // Below API 28 the deprecated MediaStore.getBitmap is used; from API
                            // 28 on, ImageDecoder decodes the same file URI.
                            vehDocBitmap =if (Build.VERSION.SDK_INT < 28) {
                                MediaStore.Images.Media.getBitmap(this.contentResolver, pm)
                            } else {
                                val source = ImageDecoder.createSource(this.contentResolver, pm)
                                ImageDecoder.decodeBitmap(source)
                            }
                        }

                        binding.ivRcFront.setImageURI(pm)

                        // Logs the size of the compressed file in kilobytes; for example, 245760
                        // bytes logs as 240.
                        Log.d("*****size", (file.length()/1024).toString())
                        val reqFile = file.asRequestBody("image/*".toMediaTypeOrNull())
                        rcFrontPart = MultipartBody.Part.createFormData("veh_doc_front", file.getName(), reqFile)
                    }

                } else if (typeId == "RC_BACK") {

                    val file: File = File(rcBackPath!!)

                    file.length()

                    val image = saveBitmapToFile(file)

                    if (image == null) return
                    val pm = Uri.fromFile(image)

                    binding.ivRcBack.setImageURI(pm)

                    Log.d("*****size", (file.length()/1024).toString())
                    val reqFile = file.asRequestBody("image/*".toMediaTypeOrNull())
                    rcBackPart = MultipartBody.Part.createFormData("veh_doc_back", file.getName(), reqFile)

                } else if (typeId == "DOC_FRONT") {

                    val file: File = File(docFrontPath!!)

                    file.length()

                    val image = saveBitmapToFile(file)

                    if (image == null) return
                    val pm = Uri.fromFile(image)

                    binding.ivDocFront.setImageURI(pm)

                    if (pm != null) {
                        idDocBitmap = if (Build.VERSION.SDK_INT < 28) {
                            MediaStore.Images.Media.getBitmap(this.contentResolver, pm)
                        } else {
                            val source = ImageDecoder.createSource(this.contentResolver, pm)
                            ImageDecoder.decodeBitmap(source)
                        }
                    }

                    Log.d("*****size", (file.length()/1024).toString())
                    val reqFile = file.asRequestBody("image/*".toMediaTypeOrNull())
                    docFrontPart = MultipartBody.Part.createFormData("id_doc_front", file.getName(), reqFile)

                } else if (typeId == "DOC_BACK") {
                    val file = File(docBackPath!!)

                    file.length()

                    val image = saveBitmapToFile(file)

                    if (image == null) return
                    val pm = Uri.fromFile(image)

                    binding.ivDocBack.setImageURI(pm)
                    // The back-side tile is forced visible once it has an image.
                    binding.ivDocBack.visibility = View.VISIBLE

                    Log.d("*****size", (file.length()/1024).toString())
                    val reqFile = file.asRequestBody("image/*".toMediaTypeOrNull())
                    docBackPart = MultipartBody.Part.createFormData("id_doc_back", file.getName(), reqFile)
                }
            } else if (requestCode == GALLERY_IMAGE_CODE) {
                if (resultCode != RESULT_CANCELED) {

                    // The !! means a gallery result that arrives with no Intent throws here.
                    val selectedPicture: Uri? = data!!.data

                    try {

                        var bitmap = MediaStore.Images.Media.getBitmap(
                            this.contentResolver,
                            selectedPicture
                        );
                        var imgFile: File? = null
                        try {
                            imgFile = createImageFile()
                        } catch (ex: IOException) {
                        }

                        val bytes = ByteArrayOutputStream()
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 30, bytes)
                        val bitmapData: ByteArray = bytes.toByteArray()
                        // If the output stream cannot be opened, fos stays null and the !! below
                        // throws a NullPointerException. That exception is not caught by the
                        // IOException handler around it.
                        var fos: FileOutputStream? = null
                        try {
                            fos = FileOutputStream(imgFile)
                        } catch (e: FileNotFoundException) {
                            e.printStackTrace();
                        }
                        try {
                            fos!!.write(bitmapData)
                            fos.flush();
                            fos.close();
                        } catch (e: IOException) {
                            e.printStackTrace();
                        }

                        // Only the RC front and ID front slots keep the decoded bitmap, because
                        // issueTag also sends those two images as Base64 fields.
                        if (typeId == "RC_FRONT") {

                            vehDocBitmap = bitmap

                            binding.ivRcFront.setImageURI(selectedPicture)

                            val reqFile = imgFile!!.asRequestBody("image/*".toMediaTypeOrNull())
                            rcFrontPart =
                                MultipartBody.Part.createFormData(
                                    "veh_doc_front",
                                    imgFile?.getName(),
                                    reqFile
                                )

                        } else if (typeId == "RC_BACK") {
                            binding.ivRcBack.setImageURI(selectedPicture)

                            rcBackPart = if(imgFile != null) MultipartBody.Part.createFormData(
                                "veh_doc_back",
                                imgFile?.getName(),
                                imgFile.asRequestBody("image/*".toMediaTypeOrNull())
                            ) else null

                        } else if (typeId == "DOC_FRONT") {
                            idDocBitmap = bitmap

                            binding.ivDocFront.setImageURI(selectedPicture)

                            docFrontPart = if(imgFile != null)  MultipartBody.Part.createFormData(
                                "id_doc_front",
                                imgFile?.getName(),
                                imgFile.asRequestBody("image/*".toMediaTypeOrNull())
                            ) else null

                        } else if (typeId == "DOC_BACK") {
                            binding.ivDocBack.setImageURI(selectedPicture)

                            docBackPart = if(imgFile != null)  MultipartBody.Part.createFormData(
                                "id_doc_back",
                                imgFile?.getName(),
                                imgFile.asRequestBody("image/*".toMediaTypeOrNull())
                            ) else null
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
     * First decodes only the bounds, which fills outWidth and outHeight with the source size
     * without allocating pixels. It then doubles scale while half the scaled width and height both
     * stay at least 100. For a 4000x3000 photo, scale moves 1→2→4→8→16 and stops, because
     * 3000/16/2 = 93 is below 100. The image is decoded at that sample size, written back over the
     * original file as JPEG quality 30, and the same File is returned. Any exception gives null.
     */
    fun saveBitmapToFile(file: File): File? {
        return try {

            // BitmapFactory options to downsize the image
            val o = BitmapFactory.Options()
            o.inJustDecodeBounds = true
            o.inSampleSize = 6

            var inputStream = FileInputStream(file)

            BitmapFactory.decodeStream(inputStream, null, o)
            inputStream.close()

            // The new size we want to scale to
            val REQUIRED_SIZE = 100

            // Find the correct scale value. It should be the power of 2.
            var scale = 1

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

            // here i override the original image file
            file.createNewFile()
            val outputStream = FileOutputStream(file)
            selectedBitmap!!.compress(Bitmap.CompressFormat.JPEG, 30, outputStream)
            selectedBitmap!!.recycle();
            file
        } catch (e: java.lang.Exception) {
            null
        }
    }

    /**
     * Wraps a plain string as a text/plain part, which is how every non-file form field in
     * issueTag is sent.
     */
    private fun getRequestBody(value: String) =
        value.toRequestBody("text/plain".toMediaTypeOrNull())

    /**
     * These are the ID document counterparts of the RC fields above, filled by the DOC_FRONT and
     * DOC_BACK branches of onActivityResult.
     */
    var docFrontPart: MultipartBody.Part? = null
    var docBackPart: MultipartBody.Part? = null
    var docFrontPath: String? =null
    var docBackPath: String? =null
    lateinit var idDocBitmap: Bitmap

    /**
     * The fields are passed by position, so their order must match the parameter order of
     * ApiService.reissueFastag. Because almost every argument has the same RequestBody type, a
     * swapped line would still compile but send the wrong values. The force-unwrapped parts and
     * the lateinit bitmaps rely on validate and the image picks having filled them first.
     */
    private fun issueTag(tagId: String) {

        // The date is formatted as two-digit day, two-digit month and four-digit year, using the
        // device's default locale.
        val dateInFormat = SimpleDateFormat("dd/MM/yyyy")
        val currentDate = dateInFormat.format(Date())

        val vehicleType = if(binding.spinnerVehicleType.selectedItemPosition == 0) "N" else "Y"

        binding.flProgressbar.visibility = View.VISIBLE
        val apiService = ApiService.create()
        disposable.add(
            apiService.reissueFastag(
                getRequestBody("VehicleNo"),
                getRequestBody(requestId),
                getRequestBody("Re-Issue"),
                getRequestBody(recordId),
                getRequestBody(entityId),
                getRequestBody(customerId),
                getRequestBody(productId),
                getRequestBody(tvc),
                getRequestBody(cch),
                getRequestBody(tagId),
                getRequestBody(currentDate),
                getRequestBody(vehicleType),
                getRequestBody(phoneNumber),
                getRequestBody(binding.etBarcode.text.toString()),
                getRequestBody(vrn),
                getRequestBody("100"),
                getRequestBody("0"),
                getRequestBody("0"),
                getRequestBody("100"),
                getRequestBody("IDN"),
                getRequestBody("Vehicle Registration Certificate"),
                getRequestBody("VehicleNo"),
                rcFrontPart!!,
                rcBackPart!!,
                getRequestBody(vehDocBitmap.encodeImage()),
                getRequestBody("IDN"),
                getRequestBody(binding.spinnerDocument.selectedItem.toString()),
                getRequestBody(binding.etIdDocumentNumber.text.toString()),
                docFrontPart!!,
                docBackPart!!,
                getRequestBody(idDocBitmap.encodeImage()),
                getRequestBody("1"),
                getRequestBody("Agent")
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    binding.flProgressbar.visibility = View.GONE
                    // A success response only hides the overlay. Any other value shows the
                    // server's message as a toast.
                    if (it.success != "true") {
                        Toast.makeText(applicationContext, it.message, Toast.LENGTH_SHORT).show()
                    }
                }, {
                    Toast.makeText(applicationContext, "Oops! Unable to update details", Toast.LENGTH_SHORT)
                        .show()
                    binding.flProgressbar.visibility = View.GONE
                    it.printStackTrace()
                })
        )
    }

    /**
     * Recompresses the bitmap as JPEG at quality 30 and encodes it with Base64.DEFAULT, which
     * wraps the output into lines, before it is sent as a text part.
     */
    private fun Bitmap.encodeImage(): String {
        val stream = ByteArrayOutputStream()
        compress(Bitmap.CompressFormat.JPEG, 30, stream)
        return Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT)
    }

    /**
     * Disposing first cancels any in-flight requests, so their callbacks do not touch the binding
     * after the activity is destroyed.
     */
    override fun onDestroy() {
        disposable.dispose()
        super.onDestroy()
    }
}
