/*
 * Lets the user submit a vehicle registration number (VRN) for an order that is so far keyed only
 * by its chassis number, together with RC and engine numbers and a photo of the RC front side. On
 * start, the order's phone number is used to look up a customer id, and that id is used to find
 * the vehicle whose number equals the order's chassis number and to read its tag account number.
 * Submit stays disabled until both lookups succeed. The photo comes from the camera or the gallery
 * through the permission, chooser and activity-result callbacks. It is kept as a bitmap and sent
 * to the server as a Base64 JPEG.
 */
package com.norbevel.norbevel.activity

import android.Manifest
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
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.databinding.ActivityIciciChassisToVrnBinding
import com.norbevel.norbevel.model.FastagOrderModel
import com.norbevel.norbevel.model.IciciChassisToVrnBody
import com.norbevel.norbevel.model.IciciGetVehiclesBody
import com.norbevel.norbevel.util.AppConstants
import com.norbevel.norbevel.util.AppUtil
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

class IciciChassisToVrnActivity : AppCompatActivity() {

    /**
     * View binding inflated in onCreate; every callback below reads fields and sets the progress
     * overlay through it.
     */
    private lateinit var binding: ActivityIciciChassisToVrnBinding

    /**
     * The order passed in under the "RECORD" extra; its phone_no and chasis_no drive all three
     * server calls.
     */
    lateinit var fastag: FastagOrderModel

    /**
     * Request codes that tell permission results and activity results apart; camera and gallery
     * each have their own permission code and image code.
     */
    val cameraPermissionArray = AppConstants.cameraPermissionArray
    val galleryPermissionArray = AppConstants.galleryPermissionArray
    val GALLERY_PERMISSION_CODE = 106
    val CAMERA_PERMISSION_CODE = 105
    val CAMERA_IMAGE_CODE = 305
    val GALLERY_IMAGE_CODE = 306

    /**
     * Filled by getCustomerInfo and sent unchanged in the submit body.
     */
    var customerId: Int = 0
    /**
     * Stays 0 unless a vehicle returned by the server matches the order's chassis number; 0 is
     * taken as "not found".
     */
    private var tagAccountNumber: Int = 0

    /**
     * Absolute path of the most recent file made by createImageFile; onActivityResult reads it
     * after the camera returns.
     */
    var docFrontPath: String? = null
    /**
     * Bitmap that is encoded and uploaded; the submit check treats null as "no photo yet".
     */
    var docFrontBitmap: Bitmap? = null

    /**
     * Holds every network subscription so that onDestroy can drop them together.
     */
    lateinit var disposable: CompositeDisposable
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIciciChassisToVrnBinding.inflate(layoutInflater)
        setContentView(binding.root)
        disposable = CompositeDisposable()
        // The camera path is restored here so that the camera result can still find its file if
        // the activity was recreated while the camera app was in front.
        if (savedInstanceState != null) {
            docFrontPath = savedInstanceState.getString("docFrontPath")
        }
        // A missing or differently typed "RECORD" extra makes this cast throw, so callers must
        // always supply a FastagOrderModel.
        fastag = intent.getSerializableExtra("RECORD") as FastagOrderModel

        binding.ivBack.setOnClickListener {
            onBackPressed()
        }

        binding.ivRcFront.setOnClickListener {
            showDialog()
        }

        // Disabled until fetchTagAccountNumber finds a nonzero tag account number.
        binding.btnSubmit.isEnabled = false

        getCustomerInfo()

        binding.btnSubmit.setOnClickListener {
            // All three text fields must be non-empty and a photo must be chosen; whitespace-only
            // text still counts as filled.
            if (binding.etVrn.text.isNotEmpty() && binding.etRcNumber.text.isNotEmpty() && binding.etEngineNumber.text.isNotEmpty() && docFrontBitmap != null) {
                chassisToVrn()
            } else {
                Toast.makeText(this, "Please fill all the fields", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * First step of the start-up chain: the customer id found for the order's phone number is
     * stored and passed straight to fetchTagAccountNumber. On error, the error is shown and the
     * screen closes, because nothing can be submitted without a customer.
     */
    private fun getCustomerInfo() {
        binding.flProgressbar.visibility = View.VISIBLE
        val apiService = ApiService.createApiService(AppConstants.PROD_BASE_URL)

        val mobile = fastag.phone_no
        disposable.add(
            apiService.iciciGetCustomerInfo(mobile)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    binding.flProgressbar.visibility = View.GONE
                    customerId = it.data.customerId
                    fetchTagAccountNumber(it.data.customerId)
                }, {
                    binding.flProgressbar.visibility = View.GONE
                    AppUtil.errorParser(it, this)
                    finish()
                })
        )
    }

    /**
     * Scans the customer's vehicles for the one whose vehicleNumber equals the order's chassis
     * number. If several match, the last one wins. With an empty list, or no match, the screen
     * closes. On a network error the message is shown but the screen stays open with Submit still
     * disabled.
     */
    private fun fetchTagAccountNumber(customerId: Int) {
        binding.flProgressbar.visibility = View.VISIBLE
        val apiService = ApiService.createApiService(AppConstants.PROD_BASE_URL)

        disposable.add(
            apiService.iciciFetchCustomerVehicles(IciciGetVehiclesBody(customerId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    binding.flProgressbar.visibility = View.GONE
                    if(it.data.vehicles.isNotEmpty()) {
                        for(x in it.data.vehicles) {
                            if(x.vehicleNumber == fastag.chasis_no) {
                                tagAccountNumber = x.tagAccountNumber
                            }
                        }
                        if(tagAccountNumber != 0) {
                            binding.btnSubmit.isEnabled = true
                        } else {
                            Toast.makeText(this, "No tag account number found for the provided vehicle", Toast.LENGTH_SHORT).show()
                            finish()
                        }
                    } else {
                        Toast.makeText(this, "No tag account number found for the provided vehicle", Toast.LENGTH_SHORT).show()
                        finish()
                    }
                }, {
                    binding.flProgressbar.visibility = View.GONE
                    AppUtil.errorParser(it, this)
                })
        )
    }

    /**
     * Compresses at JPEG quality 30 and returns Base64 with NO_WRAP, so the string has no line
     * breaks when it goes into the JSON body.
     */
    fun encodeImage(bm: Bitmap): String {
        val baos = ByteArrayOutputStream()
        bm.compress(Bitmap.CompressFormat.JPEG, 30, baos)
        val b = baos.toByteArray()
        return Base64.encodeToString(b, Base64.NO_WRAP)
    }

    /**
     * Builds the request from the order (its chassis number fills both vin and chassisNumber), the
     * typed fields and the ids found at start-up. Success closes the screen. Failure leaves it
     * open, so the user can retry with the same input.
     */
    private fun chassisToVrn() {
        binding.flProgressbar.visibility = View.VISIBLE
        val apiService = ApiService.createApiService(AppConstants.PROD_BASE_URL)

        val body = IciciChassisToVrnBody(
            vin = fastag.chasis_no,
            vehicleNumber = binding.etVrn.text.toString(),
            customerId = customerId,
            tagAccountNumber = tagAccountNumber,
            engineNumber = binding.etEngineNumber.text.toString(),
            chassisNumber = fastag.chasis_no,
            mobileNumber = fastag.phone_no,
            rcNumber = binding.etRcNumber.text.toString(),
            rcBookFrontSideImageBase64 = encodeImage(docFrontBitmap!!)
        )

        disposable.add(
            apiService.iciciChassisToVrn(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    binding.flProgressbar.visibility = View.GONE
                    Toast.makeText(this, "VRN update request submitted successfully", Toast.LENGTH_SHORT).show()
                    finish()
                }, {
                    binding.flProgressbar.visibility = View.GONE
                    AppUtil.errorParser(it, this)
                })
        )
    }

    /**
     * Offers camera (positive button) or gallery (negative button). When a permission is still
     * missing, the check asks for it and the action continues later from
     * onRequestPermissionsResult.
     */
    fun showDialog() {
        val builder = AlertDialog.Builder(this)
        // Add the buttons
        builder.setMessage("Upload image using")
            .setCancelable(false)
            .setPositiveButton("Camera") { _, _ ->
                if (checkForCameraPermission()){
                    captureImageFromCamera()
                }

            }
            .setNegativeButton("Gallery") { _, _ ->
                if (checkForGalleryPermission()){
                    pickPhotoFromGallery()
                }
            }

        // Create the AlertDialog
        val alertDialog = builder.create()
        alertDialog.setCanceledOnTouchOutside(true)
        alertDialog.show()
    }

    fun checkForCameraPermission(): Boolean {
        val isPermissionEnable: Boolean
        // -1 is PackageManager.PERMISSION_DENIED. Both CAMERA and WRITE_EXTERNAL_STORAGE must be
        // granted; otherwise the whole camera permission array is requested and false is returned
        // while the request is pending.
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != -1 &&
                    (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) != -1))
        ) {
            isPermissionEnable = true
        } else {
            isPermissionEnable = false
            ActivityCompat.requestPermissions(this, cameraPermissionArray, CAMERA_PERMISSION_CODE)
        }
        return isPermissionEnable
    }
    fun checkForGalleryPermission(): Boolean {
        val isPermissionEnable: Boolean
        // Only READ_EXTERNAL_STORAGE is checked; when it is denied, the gallery array is requested
        // and the caller waits for the callback.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == -1){
            isPermissionEnable = false
            ActivityCompat.requestPermissions(
                this,
                galleryPermissionArray, GALLERY_PERMISSION_CODE
            )
        }else{
            isPermissionEnable = true
        }
        return isPermissionEnable
    }
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Runs the pending action once AppUtil confirms the grant. The request code is compared
        // with the codes in AppConstants, not with this class's own fields.
        if (AppUtil.checkImagePermissions(this, requestCode, grantResults)) {
            if (requestCode == AppConstants.GALLERY_PERMISSION_CODE) {
                pickPhotoFromGallery()
            } else if (requestCode == AppConstants.CAMERA_PERMISSION_CODE) {
                captureImageFromCamera()
            }
        }
    }

    private fun pickPhotoFromGallery() {

        // ACTION_GET_CONTENT wrapped in a chooser lets any app that provides images supply one;
        // the result comes back as a content URI in onActivityResult.
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), GALLERY_IMAGE_CODE)

    }

    private fun captureImageFromCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Create the File where the photo should go
        var imageFile: File? = null
        // If the file cannot be created, the IOException is swallowed and imageFile stays null, so
        // the camera is simply not launched.
        try {
            imageFile = createImageFile()
        } catch (ignored: IOException) {
        }
        if (imageFile != null) {
            // FileProvider only builds the URI when this authority is declared for the app;
            // otherwise getUriForFile throws.
            val imageFileUri =
                FileProvider.getUriForFile(
                    applicationContext,
                    "com.norbevel.norbevel.provider",
                    imageFile
                )
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageFileUri)
            val resInfoList = applicationContext.packageManager.queryIntentActivities(
                intent,
                PackageManager.MATCH_DEFAULT_ONLY
            )
            // Every activity that can handle the capture intent is given read and write access to
            // the URI, so whichever camera app the user picks can write the photo into the app's
            // private file.
            for (resolveInfo in resInfoList) {
                val packageName = resolveInfo.activityInfo.packageName
                applicationContext.grantUriPermission(
                    packageName,
                    imageFileUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                )
            }
            startActivityForResult(intent, CAMERA_IMAGE_CODE)

        }
    }

    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Create an image file name

        val imageFileNamePrefix = "HD_CUSTOMER"
        val photoDir = "/HD_CUSTOMER"
        // The name is the prefix plus a seconds-resolution timestamp; createTempFile adds its own
        // random part, so two files made in the same second do not clash.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val imageFileName = "${imageFileNamePrefix}_$timeStamp"
        val storageDir = File(applicationContext.filesDir.absolutePath + photoDir)
        try {
            // mkdir returns false when the folder already exists, and that result is ignored.
            storageDir.mkdir()
        } catch (_: Exception) {

        }
        val imageFile = File.createTempFile(
            imageFileName,  /* prefix */
            ".jpeg",  /* suffix */
            storageDir /* directory */
        )
        docFrontPath = imageFile.absolutePath
        return imageFile
    }

    /**
     * Persists the pending camera file path; it is read back in onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("docFrontPath", docFrontPath)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {

            // The camera writes to the file named in EXTRA_OUTPUT, so the result intent's data is
            // not used. The file is first shrunk in place; if that fails, the method returns and
            // the photo is not taken.
            if (requestCode == CAMERA_IMAGE_CODE) {
                val imageFile = File(docFrontPath!!)
                val imageSize = imageFile.length()
                val outFile = saveBitmapToFile(imageFile) ?: return
                val file3_uri = Uri.fromFile(outFile)
                binding.ivRcFront.setImageURI(file3_uri)
                if (file3_uri != null) {
                    // ImageDecoder exists only from API 28, so older devices use MediaStore's
                    // getBitmap.
                    if (Build.VERSION.SDK_INT < 28) {
                        docFrontBitmap = MediaStore.Images.Media.getBitmap(
                            this.contentResolver,
                            file3_uri
                        )
                    } else {
                        val source = ImageDecoder.createSource(this.contentResolver, file3_uri)
                        docFrontBitmap = ImageDecoder.decodeBitmap(source)
                    }
                }
            }

            // The full-size bitmap from the gallery URI becomes docFrontBitmap. The quality-30
            // JPEG written to a new file is a separate copy that the upload does not read.
            if (requestCode == GALLERY_IMAGE_CODE) {
                if (resultCode != 0) {
                    val selectedImageUri = data!!.data

                    try {
                        val selectedImageBitmap =
                            MediaStore.Images.Media.getBitmap(contentResolver, selectedImageUri)
                        var processedImageFile: File? = null
                        try {
                            processedImageFile = createImageFile()
                        } catch (ignored: IOException) {
                        }
                        val compressedImage = ByteArrayOutputStream()
                        selectedImageBitmap.compress(Bitmap.CompressFormat.JPEG, 30, compressedImage)
                        val compressedImageData = compressedImage.toByteArray()

                        var fileOutputStream: FileOutputStream? = null

                        try {
                            fileOutputStream = FileOutputStream(processedImageFile!!)
                        } catch (e: FileNotFoundException) {
                            e.printStackTrace()
                        }
                        try {
                            fileOutputStream!!.write(compressedImageData)
                            fileOutputStream.flush()
                            fileOutputStream.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }

                        docFrontBitmap = selectedImageBitmap
                        binding.ivRcFront.setImageURI(selectedImageUri)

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
     * Shrinks the photo in place. The first pass only reads its dimensions (inJustDecodeBounds, so
     * the sample size set there has no effect). The second decodes at a power-of-two sample size,
     * and the result overwrites the same file at JPEG quality 30. Any exception yields null.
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
            // Keeps doubling while halving again would leave both sides at least 100. For example,
            // a 4000x3000 photo gives 250x187 at scale 8, still enough to halve; at scale 16 one
            // more halving would give 125x93, so the loop stops at 16.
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
            selectedBitmap.recycle()
            return file
        } catch (e: Exception) {
            null
        }
    }

    override fun onDestroy() {
        // Disposes any request still in flight, so that its callbacks do not touch the binding or
        // the activity after destruction.
        disposable.clear()
        super.onDestroy()
    }
}
