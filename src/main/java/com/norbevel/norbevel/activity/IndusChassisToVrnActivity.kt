/*
 * Collects four photos (the registration document's front and back, and the vehicle's front and
 * side) together with a typed VRN, then submits them to an Indus endpoint for the chassis-to-VRN
 * flow. Each image slot opens a Camera/Gallery dialog, and `typeId` remembers which slot is
 * active. The permission callbacks and `onActivityResult` use that shared value to decide which
 * path, bitmap and ImageView receive the result. On submit, a balance call first finds the tag
 * whose chassis number matches the passed-in order. Only after that match is the upload call made,
 * sending the four bitmaps as base64 JPEG data URIs.
 */
package com.norbevel.norbevel.activity

import android.Manifest.permission
import android.app.Activity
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
import com.norbevel.norbevel.databinding.ActivityIndusChassisToVrnBinding
import com.norbevel.norbevel.model.FastagOrderModel
import com.norbevel.norbevel.model.IndusBalanceBody
import com.norbevel.norbevel.model.IndusChassisToVrnBody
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

class IndusChassisToVrnActivity : AppCompatActivity() {
    /**
     * Holds both network subscriptions so that `onDestroy` can cancel them together.
     */
    lateinit var disposable: CompositeDisposable
    private lateinit var binding: ActivityIndusChassisToVrnBinding
    /**
     * Read from the launching intent in `onCreate`; its `phone_no` is sent in both requests, and
     * its `chasis_no` is used to choose the tag.
     */
    lateinit var fastag : FastagOrderModel
    /**
     * Stays empty until `getTagId` finds a `tagInfo` entry with a matching chassis number;
     * `submitData` sends whatever value it holds.
     */
    private var tagId = ""
    val cameraPermissionArray = AppConstants.cameraPermissionArray
    val galleryPermissionArray = AppConstants.galleryPermissionArray
    /**
     * The request codes below are passed to `requestPermissions` and `startActivityForResult`, and
     * are checked again in the matching result callbacks.
     */
    val GALLERY_PERMISSION_CODE = 106
    val CAMERA_PERMISSION_CODE = 105
    val CAMERA_IMAGE_CODE = 305
    val GALLERY_IMAGE_CODE = 306
    /**
     * One of "DOC_FRONT", "DOC_BACK", "VEH_FRONT" or "VEH_SIDE", set by `showDialog`; it must
     * still name the same slot when the camera or gallery result comes back, because the result is
     * stored under whatever value it holds at that time.
     */
    var typeId = ""
    /**
     * Absolute path of the temp file that `createImageFile` last made for each slot; the camera
     * branch of `onActivityResult` reads it back with `!!`.
     */
    var docFrontPath: String? = null
    var docBackPath : String? = null
    var vehFrontPath :String? = null
    var vehSidePath : String? = null
    /**
     * The in-memory images that `submitData` encodes; the submit button's check requires all four
     * to be non-null.
     */
    var docFrontBitmap : Bitmap? = null
    var docBackBitmap : Bitmap? = null
    var vehicleFrontBitmap : Bitmap? = null
    var vehicleSideBitmap : Bitmap? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIndusChassisToVrnBinding.inflate(layoutInflater)
        setContentView(binding.root)
        disposable = CompositeDisposable()
        // Precondition: the starting intent must carry a `FastagOrderModel` under "RECORD". A
        // missing extra yields null, and the cast to a non-null type then throws.
        fastag = intent.getSerializableExtra("RECORD") as FastagOrderModel

        binding.ivBack.setOnClickListener {
            onBackPressed()
        }

        binding.ivRcFront.setOnClickListener {
            showDialog("DOC_FRONT")
        }

        binding.ivRcBack.setOnClickListener {
            showDialog("DOC_BACK")
        }

        binding.ivVehicleFront.setOnClickListener {
            showDialog("VEH_FRONT")
        }

        binding.ivVehicleSide.setOnClickListener {
            showDialog("VEH_SIDE")
        }

        binding.btnSubmit.setOnClickListener {
            // Submission goes ahead only when all four image slots are filled and the VRN field is
            // non-empty; otherwise the user just sees a toast and nothing is sent.
            if(docFrontBitmap == null || docBackBitmap == null || binding.etVrn.text.isNullOrEmpty()
                || vehicleFrontBitmap == null || vehicleSideBitmap == null
            ){
                Toast.makeText(this, "Fill all the fields", Toast.LENGTH_SHORT).show()
            }else{
                // Submission happens in two steps: `getTagId` must resolve `tagId` before
                // `submitData` runs, and it calls `submitData` itself once a match is found.
                getTagId()
            }
        }
    }

    /**
     * Asks for the tag list linked to the order's phone number and picks the first tag whose
     * chassis number equals `fastag.chasis_no`. That match triggers the upload; if there is no
     * match or the list is empty, a toast explains why.
     */
    private fun getTagId(){
        binding.flProgressbar.visibility = View.VISIBLE
        val apiService: ApiService = ApiService.Factory.createApiService(AppConstants.PROD_BASE_URL)
        // `subscribeOn(io)` runs the request off the main thread, and `observeOn(mainThread)`
        // delivers the callbacks on the UI thread, which is why the handlers can touch views and
        // show toasts directly.
        disposable.add(
            apiService.indusBalance(IndusBalanceBody(fastag.phone_no))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { response ->
                        binding.flProgressbar.visibility = View.GONE
                        // A status code other than success shows the server's status text and goes
                        // no further.
                        if(response.data.statusCode == AppConstants.INDUS_API_SUCCESS_CODE) {
                            if (!response.data.tagInfo.isNullOrEmpty()) {
                                for (item in response.data.tagInfo) {
                                    // Example: if the tags have chassis numbers A1 and B2 and the
                                    // order holds B2, `tagId` becomes the second tag's ID, the
                                    // upload starts, and the loop stops, so at most one upload
                                    // comes from one response.
                                    if (item.chassisNumber == fastag.chasis_no) {
                                        tagId = item.tagID
                                        submitData()
                                        break
                                    }
                                }
                                // This test runs after the loop, so on a match `submitData` has
                                // already been started before it is reached.
                                if(tagId == ""){
                                    Toast.makeText(this, "Unable to match TagId", Toast.LENGTH_SHORT).show()
                                }
                            } else {
                                Toast.makeText(this, "TagInfo empty", Toast.LENGTH_SHORT).show()
                            }
                        }else{
                            Toast.makeText(this, response.data.status, Toast.LENGTH_SHORT).show()
                        }
                    },
                    {
                        binding.flProgressbar.visibility = View.GONE
                        // Network or HTTP errors are handed to `AppUtil.errorParser`; the progress
                        // overlay is hidden first so the screen does not stay blocked.
                        AppUtil.errorParser(it,this)
                    }
                )
        )
    }

    /**
     * Builds the upload body from the phone number, the four encoded images (back document first,
     * then front, then vehicle front and side), the resolved `tagId` and the VRN text. The `!!`
     * operators depend on the submit button's null check having passed.
     */
    private fun submitData(){
        binding.flProgressbar.visibility = View.VISIBLE
        val apiService: ApiService = ApiService.Factory.createApiService(AppConstants.PROD_BASE_URL)
        disposable.add(
            apiService.indusChassisToVrn(
                IndusChassisToVrnBody(
                    fastag.phone_no, encodeImage(docBackBitmap!!), encodeImage(docFrontBitmap!!),
                    encodeImage(vehicleFrontBitmap!!), encodeImage(vehicleSideBitmap!!), tagId, binding.etVrn.text.toString()
                )
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { response ->
                        binding.flProgressbar.visibility = View.GONE
                        // Here success is tested against the literal "000", while `getTagId`
                        // compares with `AppConstants.INDUS_API_SUCCESS_CODE`. On success, the
                        // activity shows the status and closes.
                        if(response.data.statusCode == "000"){
                            Toast.makeText(this, response.data.status, Toast.LENGTH_SHORT).show()
                            finish()
                        }else{
                            Toast.makeText(this, response.data.status, Toast.LENGTH_SHORT).show()
                        }
                    },
                    {
                        binding.flProgressbar.visibility = View.GONE
                        // Upload failures appear as a modal error dialog, not as a toast, using
                        // the message that `AppUtil.getErrorMessage` extracts.
                        val builder = AlertDialog.Builder(this)
                            .setTitle("Error")
                        builder.setMessage(AppUtil.getErrorMessage(it,this))
                            .setNegativeButton("CLOSE") { dialog, _ ->
                                dialog.dismiss()
                            }.setIcon(android.R.drawable.ic_dialog_alert)
                            .show()
                    }
                )
        )
    }

    override fun onDestroy() {
        // Clearing the disposables disposes any request still running, so no callback reaches
        // `binding` after the activity is gone.
        disposable.clear()
        super.onDestroy()
    }

    /**
     * Re-compresses the bitmap to JPEG at quality 30 and prefixes the data-URI header.
     * `Base64.DEFAULT` adds line breaks inside the encoded text, and those are kept in the string
     * that is sent.
     */
    fun encodeImage(bm: Bitmap): String {
        val baos = ByteArrayOutputStream()
        bm.compress(Bitmap.CompressFormat.JPEG, 30, baos)
        val b = baos.toByteArray()
        return "data:image/jpeg;base64,"+Base64.encodeToString(b, Base64.DEFAULT)
    }

    fun showDialog(type : String){
        // Stores the slot before any permission prompt or picker starts, because every later
        // callback reads `typeId` to find its target.
        typeId = type
        val builder = AlertDialog.Builder(this)
        builder.setMessage("Upload image using")
            .setCancelable(false)
            .setPositiveButton("Camera") { _, id ->
                //open Camera to Capture Photo
                if(checkForCameraPermission()) captureImageFromCamera()
            }
            .setNegativeButton("Gallery") { dialog, id ->
                //open gallery to pick Photo
                if(checkForGalleryPermission()) pickPhotoFromGallery()
            }
        val dialog = builder.create()
        // The dialog cannot be cancelled with the back button, but tapping outside it dismisses it
        // without setting an image.
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }

    fun checkForCameraPermission(): Boolean {
        // Both CAMERA and WRITE_EXTERNAL_STORAGE must be granted; if either is denied, the whole
        // `cameraPermissionArray` is requested.
        if ((ContextCompat.checkSelfPermission(this,permission.CAMERA) == PackageManager.PERMISSION_DENIED) ||
            (ContextCompat.checkSelfPermission(this,permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED)
        ) {
            ActivityCompat.requestPermissions(this, cameraPermissionArray, CAMERA_PERMISSION_CODE)
            return false
        }
        return true
    }

    fun checkForGalleryPermission(): Boolean {
        if (ContextCompat.checkSelfPermission(
                this,
                permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_DENIED
        ) {
            ActivityCompat.requestPermissions(this, galleryPermissionArray, GALLERY_PERMISSION_CODE)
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
        // Relaunches the picker or the camera only when `AppUtil.checkImagePermissions` approves
        // the result; the request codes are compared with the `AppConstants` values, not with this
        // class's fields.
        if (AppUtil.checkImagePermissions(this, requestCode, grantResults)) {
            if (requestCode == AppConstants.GALLERY_PERMISSION_CODE) {
                pickPhotoFromGallery()
            } else if (requestCode == AppConstants.CAMERA_PERMISSION_CODE) {
                captureImageFromCamera()
            }
        }
    }

    private fun pickPhotoFromGallery() {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), GALLERY_IMAGE_CODE)
    }

    private fun captureImageFromCamera() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // If the file cannot be created, `photoFile` is null and the `let` block is skipped, so no
        // camera is launched and no message is shown.
        val photoFile: File? = try {
            createImageFile()
        } catch (ex: IOException) {
            null
        }
        photoFile?.let {
            // The authority string must match a FileProvider declared by the app; the camera app
            // writes the full-size photo to this URI instead of returning it in the result intent.
            val photoURI: Uri = FileProvider.getUriForFile(
                applicationContext,
                "com.norbevel.norbevel.provider",
                it
            )
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
            val resInfoList = applicationContext.packageManager.queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY)

            // Every activity that can handle the capture intent gets read and write access to the
            // URI, because any of them may be the one the user picks.
            for (resolveInfo in resInfoList) {
                val packageName = resolveInfo.activityInfo.packageName
                applicationContext.grantUriPermission(
                    packageName,
                    photoURI,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            }
            startActivityForResult(takePictureIntent, CAMERA_IMAGE_CODE)
        }
    }

    @Throws(IOException::class)
    private fun createImageFile(): File {
        // The timestamp gives a readable prefix, and `createTempFile` adds its own unique part, so
        // two captures in the same second still get different files.
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val storageDir: File = File(applicationContext.filesDir.absolutePath+ "/HD_CUSTOMER")
        try {
            // `mkdir` reports failure by returning false, and the result is not checked; if the
            // folder is missing, `createTempFile` throws the `IOException` that callers catch.
            storageDir.mkdir()
        } catch (ex: Exception) {
        }
        val imageFileName: String = "HD_CUSTOMER_$timeStamp"
        val file = File.createTempFile(
            imageFileName,  /* prefix */
            ".jpeg",  /* suffix */
            storageDir /* directory */
        )
        // Records the new file's path in the field for the current slot; the camera branch of
        // `onActivityResult` later reads it back from the same field.
        if(typeId == "DOC_FRONT"){
            docFrontPath = file.absolutePath
        }else if(typeId == "DOC_BACK"){
            docBackPath = file.absolutePath
        }else if(typeId == "VEH_FRONT"){
            vehFrontPath = file.absolutePath
        }else if(typeId == "VEH_SIDE"){
            vehSidePath = file.absolutePath
        }
        return file
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == CAMERA_IMAGE_CODE) {
                if(typeId=="DOC_FRONT"){
                    // The camera app has written its photo to the saved path. `saveBitmapToFile`
                    // downsizes it in place and returns the same file, or null on any failure; in
                    // that case the ImageView is cleared and the bitmap is left unchanged.
                    val mFIle = File(docFrontPath!!)
                    mFIle.length()
                    val mImageUri = saveBitmapToFile(mFIle)?.let { Uri.fromFile(it) }
                    binding.ivRcFront.setImageURI(mImageUri)
                    if (mImageUri != null) {

                        // `ImageDecoder` exists only from API 28, so older devices use
                        // `MediaStore.Images.Media.getBitmap` to decode the same file URI.
                        if (Build.VERSION.SDK_INT < 28) {
                             docFrontBitmap = MediaStore.Images.Media.getBitmap(contentResolver, mImageUri)

                        } else {
                            val source = ImageDecoder.createSource(contentResolver, mImageUri)
                            docFrontBitmap = ImageDecoder.decodeBitmap(source)

                        }
                    }
                }
                // The three blocks below repeat the DOC_FRONT steps for their own path, ImageView
                // and bitmap field; since `typeId` holds one value, at most one block runs.
                if(typeId=="DOC_BACK"){
                    val mFIle = File(docBackPath!!)
                    mFIle.length()
                    val mImageUri = saveBitmapToFile(mFIle)?.let { Uri.fromFile(it) }
                    binding.ivRcBack.setImageURI(mImageUri)
                    if (mImageUri != null) {
                        if (Build.VERSION.SDK_INT < 28) {
                            docBackBitmap = MediaStore.Images.Media.getBitmap(contentResolver, mImageUri)
                        } else {
                            val source = ImageDecoder.createSource(contentResolver, mImageUri)
                            docBackBitmap = ImageDecoder.decodeBitmap(source)

                        }
                    }
                }
                if(typeId=="VEH_FRONT"){
                    val mFIle = File(vehFrontPath!!)
                    mFIle.length()
                    val mImageUri = saveBitmapToFile(mFIle)?.let { Uri.fromFile(it) }
                    binding.ivVehicleFront.setImageURI(mImageUri)
                    if (mImageUri != null) {
                        if (Build.VERSION.SDK_INT < 28) {
                            vehicleFrontBitmap = MediaStore.Images.Media.getBitmap(contentResolver, mImageUri)

                        } else {
                            val source = ImageDecoder.createSource(contentResolver, mImageUri)
                            vehicleFrontBitmap = ImageDecoder.decodeBitmap(source)
                        }
                    }
                }
                if(typeId=="VEH_SIDE"){
                    val mFIle = File(vehSidePath!!)
                    mFIle.length()
                    val mImageUri = saveBitmapToFile(mFIle)?.let { Uri.fromFile(it) }
                    binding.ivVehicleSide.setImageURI(mImageUri)
                    if (mImageUri != null) {
                        if (Build.VERSION.SDK_INT < 28) {
                            vehicleSideBitmap = MediaStore.Images.Media.getBitmap(contentResolver, mImageUri)

                        } else {
                            val source = ImageDecoder.createSource(contentResolver, mImageUri)
                            vehicleSideBitmap = ImageDecoder.decodeBitmap(source)

                        }
                    }
                }
            } else if (requestCode == GALLERY_IMAGE_CODE) {
                if (resultCode != Activity.RESULT_CANCELED) {
                    val uri = data!!.data
                    try {
                        // The gallery image is decoded at full resolution, and this bitmap is the
                        // one kept for upload.
                        val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, uri)
                        var mFile: File? = null
                        try {
                            // `createImageFile` also writes this new file's path into the current
                            // slot's path field, so a gallery pick replaces any earlier camera
                            // path for that slot.
                            mFile = createImageFile()
                        } catch (ex: IOException) {
                        }
                        val bytes = ByteArrayOutputStream()
                        // A quality-30 JPEG copy of the picked image is written to the new file;
                        // the slot still keeps the decoded bitmap, not this copy.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 30, bytes)
                        val data: ByteArray = bytes.toByteArray()
                        var fo: FileOutputStream? = null
                        try {
                            fo = FileOutputStream(mFile!!)
                        } catch (e: FileNotFoundException) {
                            e.printStackTrace()
                        }
                        try {
                            fo!!.write(data)
                            fo.flush()
                            fo.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                        // The ImageView shows the picked content URI directly, not the copy on
                        // disk.
                        if(typeId=="DOC_FRONT") {
                            docFrontBitmap = bitmap
                            binding.ivRcFront.setImageURI(uri)
                        }else if(typeId=="DOC_BACK"){
                            docBackBitmap = bitmap
                            binding.ivRcBack.setImageURI(uri)
                        }
                        if(typeId=="VEH_FRONT") {
                            vehicleFrontBitmap = bitmap
                            binding.ivVehicleFront.setImageURI(uri)
                        }else if(typeId=="VEH_SIDE"){
                            vehicleSideBitmap = bitmap
                            binding.ivVehicleSide.setImageURI(uri)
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
     * Downsizes a JPEG file in place and returns it; any exception, including a failed decode,
     * gives null.
     */
    fun saveBitmapToFile(file: File): File? {
        return try {
            // BitmapFactory options to downsize the image
            val o = BitmapFactory.Options()
            // This first pass decodes only the image's bounds, filling `outWidth` and `outHeight`
            // without allocating pixels.
            o.inJustDecodeBounds = true
            // factor of downsizing the image
            o.inSampleSize = 6
            var inputStream = FileInputStream(file)
            BitmapFactory.decodeStream(inputStream, null, o)
            inputStream.close()

            // The new size we want to scale to
            val REQUIRED_SIZE = 100
            // Find the correct scale value. It should be the power of 2.
            var scale = 1
            // Doubles `scale` while halving both sides once more would still leave each at least
            // 100. Example: bounds of 4000 x 3000 give 2, 4, 8, then 16, where 4000/16/2 = 125 but
            // 3000/16/2 = 93, so the loop stops at 16 and the decode is about 250 x 187.
            while (o.outWidth / scale / 2 >= REQUIRED_SIZE &&
                o.outHeight / scale / 2 >= REQUIRED_SIZE) {
                scale *= 2
            }
            val o2 = BitmapFactory.Options()
            o2.inSampleSize = scale
            inputStream = FileInputStream(file)
            // This second pass decodes the pixels at the chosen power-of-two sample size.
            val selectedBitmap = BitmapFactory.decodeStream(inputStream, null, o2)
            inputStream.close()
            file.createNewFile()
            // Opening the stream truncates the file, so the small quality-30 JPEG replaces the
            // original capture at the same path.
            val outputStream = FileOutputStream(file)
            selectedBitmap!!.compress(Bitmap.CompressFormat.JPEG, 30, outputStream)
            // The bitmap is freed once it has been written; callers decode the rewritten file
            // again to get their own bitmap.
            selectedBitmap.recycle()
            file
        } catch (e: Exception) {
            null
        }
    }
}
