package com.norbevel.norbevel.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Base64
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.cashfree.pg.core.api.callback.CFCheckoutResponseCallback
import com.norbevel.norbevel.databinding.ActivityIdfcV4Step3Binding
import com.norbevel.norbevel.util.AppConstants
import com.norbevel.norbevel.util.AppUtil
import com.razorpay.PaymentResultWithDataListener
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

/**
 * Collects three document images for this step (ID front, ID back, PAN front), each from the
 * camera or the gallery. For each slot it keeps a preview bitmap and a multipart part named for
 * the server field. typeId selects which slot the next image fills.
 */
class IdfcV4Step3Activity : AppCompatActivity(), CFCheckoutResponseCallback, PaymentResultWithDataListener {
    private lateinit var binding: ActivityIdfcV4Step3Binding
    private lateinit var typeId: String
    private var docFrontPath: String? = null
    private var docBackPath: String? = null
    private var panFrontPath: String? = null
    private var docFrontPart: MultipartBody.Part? = null
    private var docBackPart: MultipartBody.Part? = null
    private  var panFrontPart: MultipartBody.Part? = null
    private val cameraPermissionArray = AppConstants.cameraPermissionArray
    private val galleryPermissionArray = AppConstants.galleryPermissionArray

    private val GALLERY_PERMISSION_CODE = AppConstants.GALLERY_PERMISSION_CODE
    private val CAMERA_PERMISSION_CODE = AppConstants.CAMERA_PERMISSION_CODE
    private val CAMERA_IMAGE_CODE = AppConstants.CAMERA_IMAGE_CODE
    private val GALLERY_IMAGE_CODE = AppConstants.GALLERY_IMAGE_CODE

    private var mIdFrontBitmap: Bitmap? = null
    private var mIdBackBitmap: Bitmap? = null
    private var mPanBitmap: Bitmap? = null
    /**
     * Returns true only when both camera and storage permission are not denied. Otherwise it asks
     * for them and returns false, and the capture resumes from onRequestPermissionsResult.
     */
    fun checkForCameraPermission(): Boolean {
        return if (
            (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_DENIED)
            &&
            (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_DENIED)
        ) {
            true
        } else {
            ActivityCompat.requestPermissions(this, cameraPermissionArray, CAMERA_PERMISSION_CODE)
            false
        }
    }

    /**
     * Same pattern as the camera check, for reading storage before opening the gallery.
     */
    fun checkForGalleryPermission(): Boolean {
        return if ((ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_DENIED)
        ) {
            true
        } else {
            ActivityCompat.requestPermissions(this, galleryPermissionArray, GALLERY_PERMISSION_CODE)
            false
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // After a grant, restarts the action that originally asked, chosen by request code.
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

        startActivityForResult(
            Intent.createChooser(intent, "Select Picture"),
            GALLERY_IMAGE_CODE
        )
    }

    private fun captureImageFromCamera() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        var photoFile: File? = null

        try {
            photoFile = createImageFile()

        } catch (ex: IOException) {

        }

        // If the output file could not be created, the camera is not launched and the request ends
        // silently.
        if (photoFile != null) {

            val photoURI =
                FileProvider.getUriForFile(
                    applicationContext,
                    "com.norbevel.norbevel.provider",
                    photoFile
                )

            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)

            // The FileProvider URI is not readable by other apps by default, so every activity
            // that can take the capture intent is granted read and write on it.
            val resInfoList =
                applicationContext.packageManager.queryIntentActivities(
                    takePictureIntent,
                    PackageManager.MATCH_DEFAULT_ONLY
                )

            // Let every camera app that can handle the intent write to the output file
            for (resolveInfo in resInfoList) {
                val packageName = resolveInfo.activityInfo.packageName
                applicationContext.grantUriPermission(
                    packageName,
                    photoURI,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                            Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            }

            startActivityForResult(takePictureIntent, CAMERA_IMAGE_CODE)

        }
    }


    @Throws(IOException::class)
    private fun createImageFile(): File {

        // Locale.US keeps the timestamp in ASCII digits whatever the device locale is.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val imageFileName = "HD_CUSTOMER_" + timeStamp

        val storageDir =
            File(applicationContext.filesDir.absolutePath + "/HD_CUSTOMER")
        try {
            // mkdir returns false rather than throwing when the directory already exists.
            storageDir.mkdir()
        } catch (e: Exception) {
        }


        // createTempFile adds a unique part between prefix and suffix, so two captures in the same
        // second get different files.
        val image = File.createTempFile(
            imageFileName,  /* prefix */
            ".jpeg",  /* suffix */
            storageDir /* directory */
        )

        // Records the path under the current typeId so onActivityResult can find the file for that
        // slot. typeId is lateinit and must be set before either picker is started.
        if (typeId == "DOC_FRONT") {
            docFrontPath = image.absolutePath
        } else if (typeId == "DOC_BACK") {
            docBackPath = image.absolutePath
        } else if (typeId == "PAN_FRONT") {
            panFrontPath = image.absolutePath
        }


        return image


    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or failed results are ignored, so a slot keeps its previous image and part.
        if (resultCode == RESULT_OK) {
            when {
                requestCode == CAMERA_IMAGE_CODE -> {

                    if (typeId == "DOC_FRONT") {

                       // File only holds the path. saveBitmapToFile rewrites the same path before
                       // the part is built, so the upload sends the downsized image, not the
                       // camera's original.
                       val file1 = File(docFrontPath!!);

                        val saveBmpToFile = saveBitmapToFile(File(docFrontPath!!))

                        val imageUri = Uri.fromFile(saveBmpToFile!!)

                        binding.ivRcFront.setImageURI(imageUri!!)
                        var bitmap: Bitmap
                        if (imageUri != null) {
                            // ImageDecoder exists from API 28. Older devices fall back to
                            // MediaStore.Images.Media.getBitmap.
                            bitmap = if (Build.VERSION.SDK_INT < 28) {
                                MediaStore.Images.Media.getBitmap(
                                    this.contentResolver,
                                    imageUri
                                )
                            } else {
                                val source = ImageDecoder.createSource(
                                    this.contentResolver,
                                    imageUri
                                )

                                ImageDecoder.decodeBitmap(source)
                            }
                            mIdFrontBitmap = bitmap
                        }

                        Log.d("*****size", (file1.length() / 1024).toString());

                        // The field names id_doc_front, id_doc_back and pan_doc_front are the
                        // multipart keys sent for each slot.
                        val fileBody = file1.asRequestBody("image/*".toMediaTypeOrNull())
                        docFrontPart =
                            MultipartBody.Part.createFormData(
                                "id_doc_front",
                                file1.name,
                                fileBody
                            )


                    } else if (typeId == "DOC_BACK") {
                        val file1 = File(docBackPath!!);
                        val saveBmpToFile = saveBitmapToFile(File(docBackPath!!))
                        val imageUri = Uri.fromFile(saveBmpToFile!!)
                        binding.ivRcBack.setImageURI(imageUri)
                        var bitmap: Bitmap
                        if (imageUri != null) {
                            bitmap = if (Build.VERSION.SDK_INT < 28) {
                                MediaStore.Images.Media.getBitmap(
                                    this.contentResolver,
                                    imageUri
                                )
                            } else {
                                val source = ImageDecoder.createSource(
                                    this.contentResolver,
                                    imageUri
                                )

                                ImageDecoder.decodeBitmap(source)
                            }
                            mIdBackBitmap = bitmap
                        }
                        Log.d("*****size", (file1.length() / 1024).toString());

                        val fileBody = file1.asRequestBody("image/*".toMediaTypeOrNull())
                        docBackPart =
                            MultipartBody.Part.createFormData("id_doc_back", file1.name, fileBody)

                    }

                    if (typeId == "PAN_FRONT"){
                        val file1 = File(panFrontPath!!);

                        val saveBmpToFile = saveBitmapToFile(File(panFrontPath!!))

                        val imageUri = Uri.fromFile(saveBmpToFile!!)
                        binding.ivPanFront.setImageURI(imageUri)
                        var bitmap: Bitmap
                        if (imageUri != null) {
                            bitmap = if (Build.VERSION.SDK_INT < 28) {
                                MediaStore.Images.Media.getBitmap(
                                    this.contentResolver,
                                    imageUri
                                )
                            } else {
                                val source = ImageDecoder.createSource(
                                    this.contentResolver,
                                    imageUri
                                )
                                ImageDecoder.decodeBitmap(source)
                            }
                            mPanBitmap = bitmap
                        }
                        Log.d("*****size", (file1.length() / 1024).toString());

                        val fileBody = file1.asRequestBody("image/*".toMediaTypeOrNull())
                        panFrontPart =
                            MultipartBody.Part.createFormData(
                                "pan_doc_front",
                                file1.name,
                                fileBody
                            )
                    }

                }
                (requestCode == GALLERY_IMAGE_CODE) && (resultCode != 0) -> {
                    // A gallery image is decoded at full size, recompressed as JPEG quality 30
                    // into a new app-private file, and that file is uploaded. The preview still
                    // shows the original content URI.
                    val imageUri = data!!.data

                    try {
                        val odlBitmap =
                            MediaStore.Images.Media.getBitmap(this.contentResolver, imageUri)
                        var file: File? = null
                        // createImageFile also records this new file's path for the current
                        // typeId, just as for camera captures.
                        try {
                            file = createImageFile()
                        } catch (ex: IOException) {

                        }

                        val bytes = ByteArrayOutputStream()
                        odlBitmap.compress(
                            Bitmap.CompressFormat.JPEG,
                            30,  // Your Desired Value
                            bytes
                        )

                        val image = bytes.toByteArray()
                        var fos: FileOutputStream? = null
                        try {
                            fos = FileOutputStream(file!!)
                        } catch (e: FileNotFoundException) {
                            e.printStackTrace()
                        }
                        try {
                            fos!!.write(image)
                            fos.flush()
                            fos.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }



                        if (typeId == "DOC_FRONT") {
                            mIdFrontBitmap = odlBitmap

                            binding.ivRcFront.setImageURI(imageUri)
                            val fileBody = file!!.asRequestBody("image/*".toMediaTypeOrNull())
                            docFrontPart =
                                MultipartBody.Part.createFormData(
                                    "id_doc_front",
                                    file.name,
                                    fileBody
                                )
                        } else if (typeId == "DOC_BACK") {
                            mIdBackBitmap = odlBitmap
                            binding.ivRcBack.setImageURI(imageUri)
                            val fileBody = file!!.asRequestBody("image/*".toMediaTypeOrNull())
                            docBackPart =
                                MultipartBody.Part.createFormData(
                                    "id_doc_back",
                                    file.name,
                                    fileBody
                                )
                        } else if (typeId == "PAN_FRONT") {
                            mPanBitmap = odlBitmap
                            binding.ivPanFront.setImageURI(imageUri)
                            val fileBody = file!!.asRequestBody("image/*".toMediaTypeOrNull())
                            panFrontPart =
                                MultipartBody.Part.createFormData(
                                    "pan_doc_front",
                                    file.name,
                                    fileBody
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
     * Returns null for a null bitmap. Otherwise it returns the bitmap as JPEG at quality 30,
     * Base64 encoded.
     */
    private fun encodeImage(bm: Bitmap?): String? {
        if (bm != null) {
            val baos = ByteArrayOutputStream()
            bm.compress(Bitmap.CompressFormat.JPEG, 30, baos)
            val b = baos.toByteArray()
            var encImage = Base64.encodeToString(b, Base64.DEFAULT)
            encImage = encImage.replace("\\s+", "")

            // Base64.DEFAULT breaks the output into lines. Removing "\n" leaves one unbroken
            // string.
            encImage = encImage.replace("\n", "")
            return encImage
        }
        return null
    }

    fun saveBitmapToFile(file: File): File? {
        return try {

            // BitmapFactory options to downsize the image
            val o: BitmapFactory.Options = BitmapFactory.Options()
            // With inJustDecodeBounds set, decodeStream returns no pixels and only fills outWidth
            // and outHeight, which the scale loop below reads.
            o.inJustDecodeBounds = true;
            o.inSampleSize = 6;
            // factor of downsizing the image
            var inputStream: FileInputStream = FileInputStream(file)
            BitmapFactory.decodeStream(inputStream, null, o)
            inputStream.close()

                // The new size we want to scale to
                val REQUIRED_SIZE = 100;

                // Find the correct scale value. It should be the power of 2.
                var scale = 1;
                // Doubles the sample size while both halved dimensions stay at least
                // REQUIRED_SIZE. For a 4000x3000 image: 3000/1/2=1500, 750, 375, 187 all pass,
                // then 3000/16/2=93 fails, so scale=16 and the decode is about 250x187.
                while (o.outWidth / scale / 2 >= REQUIRED_SIZE &&
                    o.outHeight / scale / 2 >= REQUIRED_SIZE
                ) {
                    scale *= 2;
                }

                // Decode with inSampleSize
                val o2 = BitmapFactory.Options();
                o2.inSampleSize = scale;
                // The first stream was consumed by the bounds pass, so the file is opened again
                // for the real decode.
                inputStream = FileInputStream(file);
                val selectedBitmap = BitmapFactory.decodeStream(inputStream, null, o2);
                inputStream.close();



            // create a file to write bitmap data
            file.createNewFile()

            //write the bytes in file
            val fos = FileOutputStream(file)
            // The downsized JPEG at quality 30 overwrites the same file it was read from, so the
            // image at this path shrinks in place.
            selectedBitmap!!.compress(Bitmap.CompressFormat.JPEG, 30, fos);
            selectedBitmap.recycle();
            file
        } catch (e: Exception) {
            // Any exception gives null, including a failed decode that leaves selectedBitmap null.
            null
        }

    }

}
