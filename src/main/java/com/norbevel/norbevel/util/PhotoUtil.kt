/*
 * Turns an image picked by content URI into upload payloads. getPartFile decodes the image through
 * MediaStore, recompresses it as JPEG, writes those bytes to a new file in the app's private files
 * directory, and wraps that file as a multipart form part. getRequestBody wraps plain text for the
 * same kind of multipart request, and encodeImage turns a bitmap into a Base64 PNG string. Only
 * getPartFile calls createImageFile.
 */
package com.norbevel.norbevel.util

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.util.Base64

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

object PhotoUtil {

    fun getRequestBody(text: String): RequestBody {
        return text.toRequestBody("text/plain".toMediaTypeOrNull())
    }

    @Throws(IOException::class)
    fun getPartFile(
        activity: Activity,
        fileName: String,
        data: Uri
    ): MultipartBody.Part {

        // Decoding reads the whole image into memory, and an IOException from the resolver goes to
        // the caller, as the Throws annotation declares.
        val bitmap = MediaStore.Images.Media.getBitmap(activity.contentResolver, data)
        var file: File? = null
        try {
            file = createImageFile(activity)
        } catch (e: IOException) {
        }

        val bytes = ByteArrayOutputStream()
        // Quality 30 on the 0 to 100 scale gives a smaller upload at the cost of detail; the file
        // sent holds these recompressed bytes, not the source image.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 30, bytes)
        val bitmapdata = bytes.toByteArray()

        //write the bytes in file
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

        val reqFile = file!!.asRequestBody("image/*".toMediaTypeOrNull())
        // fileName is the form field name, while the part's filename is the generated temp file
        // name.
        return MultipartBody.Part.createFormData(fileName, file.name, reqFile)
    }

    @Throws(IOException::class)
    fun getBitmap(
        activity: Activity,
        data: Uri
    ): Bitmap {

        val bitmap = MediaStore.Images.Media.getBitmap(activity.contentResolver, data)

        val bytes = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 30, bytes)
        return bitmap
    }

    @Throws(IOException::class)
    private fun createImageFile(activity: Activity): File {
        // Create an image file name
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        // createTempFile adds a random number after this prefix, so two calls within the same
        // second still get different files.
        val imageFileName = "HD_CUSTOMER_$timeStamp"
        val storageDir = File(activity.filesDir.absolutePath + "/HD_CUSTOMER")
        try {
            // mkdir creates only this last folder, which works because filesDir itself already
            // exists.
            if (!storageDir.exists()) storageDir.mkdir()
        } catch (e: Exception) {}
        return File.createTempFile(
            imageFileName,  /* prefix */
            ".png",  /* suffix */
            storageDir /* directory */
        )
    }

    fun encodeImage(bm: Bitmap): String {
        val baos = ByteArrayOutputStream()
        // PNG is lossless, so the quality value has no effect here, and Base64.DEFAULT breaks the
        // output into lines.
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos)
        val b: ByteArray = baos.toByteArray()
        return Base64.encodeToString(b, Base64.DEFAULT)
    }

}
