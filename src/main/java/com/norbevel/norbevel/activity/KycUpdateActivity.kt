/*
 * Collects a KYC document update: the user picks a document type, enters its number, and attaches
 * front and back photos, which are then posted as one multipart request. onCreate reads the
 * vehicle number, request id and verification data from intent extras. Tapping a photo slot calls
 * showDialog, which records the side in typeId. The camera or gallery path, possibly after a
 * permission request and onRequestPermissionsResult, ends in onActivityResult, which turns the
 * image file into docFrontPart or docBackPart. Submit runs validate and then uploadDetails. typeId
 * is shared state that createImageFile and onActivityResult read later, so it must be set before
 * any image request starts.
 */
package com.norbevel.norbevel.activity

import android.Manifest
import android.app.Activity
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
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.google.gson.Gson
import com.norbevel.norbevel.R
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.model.UpdateKycOtpVerificationData
import com.norbevel.norbevel.util.AppConstants
import com.norbevel.norbevel.util.AppUtil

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
import java.util.Date
import java.util.Locale

import kotlinx.android.synthetic.main.activity_kyc_update.*

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class KycUpdateActivity : AppCompatActivity() {

    /**
     * Set only in the front-image branches of onActivityResult and read by uploadDetails through
     * encodeImage; reading it before a front image has been chosen throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBitmap: Bitmap

    /**
     * Deserialized from the "DATA" extra, logged as JSON in onCreate, and turned into a string in
     * uploadDetails.
     */
    var verificationData: UpdateKycOtpVerificationData? = null

    /**
     * Taken from the "VRN" extra and sent as the first text part of the upload.
     */
    var vrn: String = ""

    /**
     * Taken from the "REQUEST_ID" extra and sent as the last part of the upload.
     */
    var requestId: String = ""

    /**
     * Absolute paths of the files createImageFile made for each side; the camera branch of
     * onActivityResult reopens them because the camera app writes its photo into that file.
     */
    var docFrontPath: String? = null
    var docBackPath: String? = null

    /**
     * Null until an image is attached for that side; uploadDetails requires the front part with !!
     * and passes the back part as nullable.
     */
    var docFrontPart: MultipartBody.Part? = null
    var docBackPart: MultipartBody.Part? = null

    val cameraPermissionArray = AppConstants.cameraPermissionArray
    val galleryPermissionArray = AppConstants.galleryPermissionArray

    /**
     * Request codes passed to requestPermissions; onRequestPermissionsResult matches the results
     * against the codes held in AppConstants.
     */
    val GALLERY_PERMISSION_CODE = 106
    val CAMERA_PERMISSION_CODE = 105

    /**
     * Activity-result codes that tell onActivityResult whether the image came from the camera or
     * the gallery.
     */
    val CAMERA_IMAGE_CODE = 305
    val GALLERY_IMAGE_CODE = 306

    /**
     * Holds "DOC_FRONT" or "DOC_BACK" and keeps the last value until the next showDialog call.
     */
    var typeId: String = ""


    val vehTypes: ArrayList<String> = ArrayList()

    /**
     * Index 0 is a prompt entry, so validate treats position 0 as no choice; the text of the
     * selected entry is sent as the document type.
     */
    val documentList = arrayListOf(
            "Select document type",
            "Driving License",
            "Passport",
            "Voter Card"
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_kyc_update)

        // The !! and the non-null cast throw if the screen is started without these extras.
        vrn = intent.getStringExtra("VRN")!!
        requestId = intent.getStringExtra("REQUEST_ID")!!
        verificationData = intent.getSerializableExtra("DATA") as (UpdateKycOtpVerificationData)

        Log.d("jsonobject", Gson().toJson(verificationData))

        val adapter = ArrayAdapter(this, R.layout.spinner_item, documentList)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        kyc_update_doc_spinner_document.adapter = adapter



        kyc_update_iv_back.setOnClickListener {
            onBackPressed()
        }

        // Each slot passes its side to showDialog, and every later step of the image flow keys off
        // that value.
        kyc_update_doc_iv_rc_front.setOnClickListener {
            showDialog("DOC_FRONT")
        }
        kyc_update_doc_iv_rc_back.setOnClickListener {
            showDialog("DOC_BACK")
        }

        // The upload is attempted only when every check in validate passes.
        kyc_update_btn_submit.setOnClickListener {
            if (validate()) {
                uploadDetails()
            }
        }
    }

    /**
     * Runs every check instead of stopping at the first one, so all field errors appear at once.
     * The photo checks apply only after a document type is chosen.
     */
    private fun validate(): Boolean {

        var isValid = true

        if (kyc_update_doc_spinner_document.selectedItemPosition == 0) {
            kyc_update_doc_tv_document.error = "Please fill this field"
            isValid = false
        }

        val docNumber = kyc_update_doc_et_doc_number.text
        if (docNumber.isEmpty()) {
            kyc_update_doc_et_doc_number.error = "Please fill this field"
            isValid = false
        }

        if(kyc_update_doc_spinner_document.selectedItemPosition > 0 && docFrontPart == null){
            kyc_update_doc_tv_doc_back.error = "Please upload photo"
            isValid = false
        }

        if(kyc_update_doc_spinner_document.selectedItemPosition > 0 && docBackPart == null){
            kyc_update_doc_tv_doc_back.error = "Please upload photo"
            isValid = false
        }





        return isValid
    }

    private fun uploadDetails() {
        // The timestamp is 14 digits with no separators (day, month, year, hour, minute, second)
        // in the default locale.
        val dateFormat = SimpleDateFormat("ddMMyyyyHHmmss")
        val fExeTime = dateFormat.format(Date())

        val updateId = verificationData.toString()
        // Strips dashes and slashes from the number, so "AB-12/345" becomes "AB12345".
        val docNumber = kyc_update_doc_et_doc_number.text.toString()
                .replace("-", "")
                .replace("/", "")

        // The progress overlay stays visible until one of the two subscriber callbacks hides it.
        kyc_update_fl_progressbar.visibility = View.VISIBLE

        // The argument order must match kycUpdate's parameters: vehicle number, time, document
        // type text, number, the Base64 JPEG of mBitmap, front part, back part, request id. The
        // network call runs on the io scheduler, and results come back on the main thread so the
        // callbacks can touch views.
        ApiService.create().kycUpdate(
                getRequestBody(vrn),
                getRequestBody(fExeTime),
                getRequestBody(kyc_update_doc_spinner_document.selectedItem.toString()),
                getRequestBody(docNumber),
                getRequestBody(encodeImage(mBitmap)),
                docFrontPart!!,
                docBackPart,
                getRequestBody(requestId)
        )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        { response ->
                            kyc_update_fl_progressbar.visibility = View.GONE
                            // The server reports success as the string "true", not a boolean.
                            if (response.success == "true") {
                                Toast.makeText(applicationContext, "KYC update request has been initiated", Toast.LENGTH_SHORT).show()
                              // On success the screen closes; on failure it stays open with the
                              // chosen images and fields kept.
                              finish()
                            } else {
                                Toast.makeText(applicationContext, response.message, Toast.LENGTH_SHORT).show()
                            }
                        },
                        { e ->
                            AppUtil.logToSever(this, kyc_update_fl_progressbar, 0,
                                    localClassName,
                                    "api/v3/fastag-idfc-kyc-update",
                                    e.localizedMessage,
                                    "KYC_UPDATE"
                            )
                            // Runs after the failure has been reported through AppUtil.logToSever.
                            // The overlay is then hidden and the message shown, so the user can
                            // submit again.
                            kyc_update_fl_progressbar.visibility = View.GONE
                            e.printStackTrace()
                            Toast.makeText(applicationContext, e.localizedMessage, Toast.LENGTH_SHORT).show()
                        }
                )

    }

    /**
     * Wraps the base context so that views inflated by this activity pass through ViewPump's
     * interceptors.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    /**
     * Stores the side first, because createImageFile and onActivityResult both read typeId after
     * the dialog has closed.
     */
    fun showDialog(type: String) {
        this.typeId = type
        val alertDialogBuilder = AlertDialog.Builder(this)

        alertDialogBuilder.setMessage("Upload image using")
                .setCancelable(false)
                .setPositiveButton("Camera") { dialog, id ->

                    if (checkForCameraPermission())
                        // If permission is missing, the check fires an asynchronous request and
                        // returns false; the capture then resumes from onRequestPermissionsResult.
                        captureImageFromCamera()

                }
                .setNegativeButton("Gallery") { dialog, id ->

                    if (checkForGalleryPermission())
                        // Same pattern as the camera button: a false result means the pick
                        // restarts from onRequestPermissionsResult.
                        pickPhotoFromGallery()

                }

        val alertDialog = alertDialogBuilder.create()
        // setCancelable(false) blocks the back key, but a touch outside the dialog still dismisses
        // it without choosing.
        alertDialog.setCanceledOnTouchOutside(true)
        alertDialog.show()

    }

    fun checkForCameraPermission(): Boolean {

        // -1 is PackageManager.PERMISSION_DENIED; the camera path needs both the camera and
        // write-storage permissions.
        if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.CAMERA
                ) == -1
                ||
                ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == -1
        ) {
            ActivityCompat.requestPermissions(
                    this@KycUpdateActivity,
                    cameraPermissionArray,
                    CAMERA_PERMISSION_CODE
            )
            // Returns at once; the grant outcome arrives later in onRequestPermissionsResult.
            return false
        }
        return true
    }

    fun checkForGalleryPermission(): Boolean {


        // The gallery path needs only read-storage permission.
        if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                ) == -1
        ) {
            ActivityCompat.requestPermissions(
                    this@KycUpdateActivity,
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
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // AppUtil.checkImagePermissions decides whether the grants suffice. typeId still holds the
        // side chosen earlier, so the resumed flow fills the correct slot.
        if (AppUtil.checkImagePermissions(this, requestCode, grantResults)) {
            if (requestCode == AppConstants.GALLERY_PERMISSION_CODE) {
                pickPhotoFromGallery()
            } else if (requestCode == AppConstants.CAMERA_PERMISSION_CODE) {
                captureImageFromCamera()
            }
        }
    }

    /**
     * ACTION_GET_CONTENT through a chooser accepts any image type; the chosen content URI arrives
     * in the gallery branch of onActivityResult.
     */
    private fun pickPhotoFromGallery() {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        startActivityForResult(
                Intent.createChooser(intent, "Select Picture"),
                GALLERY_IMAGE_CODE
        )
    }

    /**
     * The camera writes into a file owned by this app, exposed through a FileProvider URI in
     * EXTRA_OUTPUT, so the result intent carries no image data.
     */
    private fun captureImageFromCamera() {
        val captureIntent = Intent(
                MediaStore.ACTION_IMAGE_CAPTURE
        )

        var photoFile: File? = null
        try {
            // If file creation throws, photoFile stays null and the camera is never launched.
            photoFile = createImageFile()
        } catch (e: IOException) {
            // Error occurred while creating the File
        }

        if (photoFile != null) {
            val photoURI = FileProvider.getUriForFile(
                    applicationContext,
                    "com.norbevel.norbevel.provider",
                    photoFile
            )
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)

            val resolvedIntentActivities = applicationContext
                    .packageManager
                    .queryIntentActivities(captureIntent, PackageManager.MATCH_DEFAULT_ONLY)

            // Grants every activity that can handle the capture intent read and write access to
            // the URI, so whichever camera app the user picks can write the photo.
            for (resolvedIntentInfo in resolvedIntentActivities) {
                val packagename = resolvedIntentInfo.activityInfo.packageName
                applicationContext.grantUriPermission(
                        packagename,
                        photoURI,
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            startActivityForResult(captureIntent, CAMERA_IMAGE_CODE)
        }
    }

    /**
     * Also used by the gallery branch to get a local destination file. Each call creates a new
     * empty file and overwrites the stored path for the current side.
     */
    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val imageFileName = "HD_CUSTOMER_" + timeStamp
        val dirPath = File(applicationContext.filesDir.absolutePath + "/HD_CUSTOMER")
        try {
            // mkdir returns false when the folder already exists, and that result is ignored.
            dirPath.mkdir()
        } catch (e: Exception) {

        }
        val storageDir = dirPath

        // createTempFile inserts generated characters between the prefix and ".jpeg", so repeated
        // captures within the same second still get distinct files.
        val image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpeg",  /* suffix */
                storageDir      /* directory */
        )

        if (this.typeId == "DOC_FRONT") {
            docFrontPath = image.absolutePath
        } else if (this.typeId == "DOC_BACK") {
            docBackPath = image.absolutePath
        }

        return image
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is processed; a cancelled pick or capture leaves the previous part for
        // that side untouched.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CAMERA_IMAGE_CODE) {
                if (typeId == "DOC_FRONT") {
                    // saveBitmapToFile shrinks and recompresses the photo in place before the part
                    // is built, so the uploaded file is the reduced one.
                    val imgFile = File(docFrontPath!!)
                    val imageUri = Uri.fromFile(saveBitmapToFile(imgFile))

                    kyc_update_doc_iv_rc_front.setImageURI(imageUri)

                    // mBitmap is decoded from the rewritten file, so encodeImage starts from the
                    // downscaled image.
                    val bitmap = MediaStore.Images.Media.getBitmap(this.contentResolver, imageUri)
                    mBitmap = bitmap

                    val strUri = imageUri.toString()
                    Log.d("*****size", (imgFile.length() / 1024).toString())

                    // The form field names "id_doc_front" and "id_doc_back" are the names the
                    // server receives for the two image parts.
                    val reqFile = imgFile.asRequestBody("image/*".toMediaTypeOrNull())
                    docFrontPart = MultipartBody.Part.createFormData(
                            "id_doc_front",
                            imgFile.name,
                            reqFile
                    )
                } else if (typeId == "DOC_BACK") {
                    val imgFile = File(docBackPath!!)
                    val imageUri = Uri.fromFile(saveBitmapToFile(imgFile))

                    kyc_update_doc_iv_rc_back.setImageURI(imageUri)

                    val strUri = imageUri.toString()
                    Log.d("*****size", (imgFile.length() / 1024).toString())

                    val reqFile = imgFile.asRequestBody("image/*".toMediaTypeOrNull())
                    // The back side builds only its multipart part and leaves mBitmap unchanged.
                    docBackPart = MultipartBody.Part.createFormData(
                            "id_doc_back",
                            imgFile.name,
                            reqFile
                    )
                }

            } else if (requestCode == GALLERY_IMAGE_CODE) {
                if (resultCode == Activity.RESULT_CANCELED) {
                } else if (resultCode == Activity.RESULT_OK) {
                    // The URI of the chosen image; it is decoded and rewritten into a local file
                    // so the upload reads from this app's storage.
                    val imageUri = data!!.data
                    try {
                        val bitmap = MediaStore
                                .Images
                                .Media
                                .getBitmap(this.contentResolver, imageUri)
                        var photo_: File?

                        var imageOutStream: FileOutputStream? = null


                        try {
                            photo_ = createImageFile()

                        } catch (ex: IOException) {
                            photo_ = null
                        }

                        val bos = ByteArrayOutputStream()
                        // Recompresses as JPEG at quality 30 into memory, then writes the bytes to
                        // the file from createImageFile.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 30, bos)
                        val bitmapdata = bos.toByteArray()

                        try {
                            imageOutStream = FileOutputStream(photo_!!)
                        } catch (e: FileNotFoundException) {
                            e.printStackTrace()
                        }

                        try {
                            imageOutStream!!.write(bitmapdata)
                            imageOutStream.flush()
                            imageOutStream.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }

                        // Only the front side sets mBitmap; both sides preview the original URI
                        // but upload the recompressed file.
                        if (typeId == "DOC_FRONT") {
                            mBitmap = bitmap
                            kyc_update_doc_iv_rc_front.setImageURI(imageUri)
                            val reqFile = photo_!!.asRequestBody("image/*".toMediaTypeOrNull())
                            docFrontPart = MultipartBody.Part.createFormData(
                                    "id_doc_front",
                                    photo_.name,
                                    reqFile
                            )
                        } else if (typeId == "DOC_BACK") {
                            kyc_update_doc_iv_rc_back.setImageURI(imageUri)
                            val reqFile = photo_!!.asRequestBody("image/*".toMediaTypeOrNull())
                            docBackPart = MultipartBody.Part.createFormData(
                                    "id_doc_back",
                                    photo_.name,
                                    reqFile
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
     * Compresses to JPEG at quality 30 and Base64-encodes with DEFAULT flags, which insert line
     * breaks in the output; the resulting string is sent as a plain-text part.
     */
    private fun encodeImage(bm: Bitmap): String {
        val baos = ByteArrayOutputStream()
        bm.compress(Bitmap.CompressFormat.JPEG, 30, baos)
        val b = baos.toByteArray()
        val encImage = Base64.encodeToString(b, Base64.DEFAULT)

        return encImage
    }

    /**
     * Returns the same file after overwriting it with a downscaled JPEG, or null if any step
     * throws.
     */
    fun saveBitmapToFile(file: File): File? {
        return try {

            // BitmapFactory options to downsize the image
            val o = BitmapFactory.Options()
            // With inJustDecodeBounds set, the first decode fills only outWidth and outHeight and
            // allocates no pixels.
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
            // Doubles scale while both halved dimensions stay at least 100. For reported bounds of
            // 4000x3000, scale goes 1, 2, 4, 8, 16 and stops there because 3000/16/2 is 93.
            while (o.outWidth / scale / 2 >= REQUIRED_SIZE && o.outHeight / scale / 2 >= REQUIRED_SIZE) {
                scale *= 2
            }

            val o2 = BitmapFactory.Options()
            o2.inSampleSize = scale
            inputStream = FileInputStream(file)

            // The second decode uses that power-of-two sample size, so a scale of 16 yields about
            // 250x187 pixels.
            val selectedBitmap = BitmapFactory.decodeStream(inputStream, null, o2)
            inputStream.close()

            // here i override the original image file
            file.createNewFile()
            val outputStream = FileOutputStream(file)

            // Overwrites the original file at JPEG quality 30, then recycle releases the bitmap's
            // pixel memory.
            selectedBitmap!!.compress(Bitmap.CompressFormat.JPEG, 30, outputStream)


            selectedBitmap.recycle()

            file
        } catch (e: Exception) {
            null
        }

    }


    /**
     * Wraps a string as a text/plain body for the multipart text fields.
     */
    private fun getRequestBody(body: String): RequestBody {
        return body.toRequestBody("text/plain".toMediaTypeOrNull())
    }

}
