// Stand-in for the old CanHub cropper API (com.canhub.cropper, options{} form, not served): the
// contract crops at once, with no screen: the whole image (no crop window is chosen) is written in
// the requested format to a new file in the app's cache, and that file is the result.
package com.canhub.cropper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import java.io.File
import java.io.FileOutputStream

class CropImageContractOptions(val uri: Uri?, val cropImageOptions: CropImageOptions) {
    fun setGuidelines(guidelines: CropImageView.Guidelines): CropImageContractOptions {
        cropImageOptions.guidelines = guidelines; return this
    }

    fun setOutputCompressFormat(format: Bitmap.CompressFormat): CropImageContractOptions {
        cropImageOptions.outputCompressFormat = format; return this
    }
}

class CropImageOptions {
    var guidelines: CropImageView.Guidelines = CropImageView.Guidelines.ON_TOUCH
    var outputCompressFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG
}

fun options(uri: Uri? = null, builder: CropImageContractOptions.() -> Unit = {}): CropImageContractOptions =
    CropImageContractOptions(uri, CropImageOptions()).apply(builder)

class CropImageContract : ActivityResultContract<CropImageContractOptions, CropImageView.CropResult>() {
    override fun createIntent(context: Context, input: CropImageContractOptions): Intent =
        Intent(Intent.ACTION_EDIT, input.uri)

    // This always returns a result, so ActivityResultRegistry delivers it without starting the
    // intent from createIntent. The library's contract returns no result here and opens its crop
    // screen instead.
    override fun getSynchronousResult(context: Context, input: CropImageContractOptions): SynchronousResult<CropImageView.CropResult> =
        SynchronousResult(crop(context, input))

    override fun parseResult(resultCode: Int, intent: Intent?): CropImageView.CropResult =
        CropImageView.CropResult(if (resultCode == Activity.RESULT_OK) intent?.data else null, Exception("cancelled"))

    private fun crop(context: Context, input: CropImageContractOptions): CropImageView.CropResult = try {
        val path = input.uri?.path ?: throw IllegalArgumentException("no image")
        val bitmap = BitmapFactory.decodeFile(path) ?: throw IllegalArgumentException("not an image: $path")
        val format = input.cropImageOptions.outputCompressFormat
        val out = File(context.cacheDir, "cropped_${System.currentTimeMillis()}." + if (format == Bitmap.CompressFormat.PNG) "png" else "jpg")
        FileOutputStream(out).use { bitmap.compress(format, 90, it) }
        CropImageView.CropResult(Uri.fromFile(out), null)
    } catch (e: Exception) {
        CropImageView.CropResult(null, e)
    }
}
