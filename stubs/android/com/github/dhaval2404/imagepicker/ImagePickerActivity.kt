// Stand-in for the picker screen of com.github.dhaval2404:imagepicker: the device's camera/gallery
// is not here, so it draws a plain image of at most the requested size into the app's cache and
// returns its file Uri (RESULT_OK), as the library returns the picked/captured file.
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import java.io.File

class ImagePickerActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // Each side is capped at 64 px, and a missing or non-positive limit gives 64, so
            // maxResultSize(1080, 1080) still yields a 64 by 64 image.
            val w = intent.getIntExtra(ImagePicker.EXTRA_MAX_WIDTH, 0).takeIf { it > 0 }?.coerceAtMost(64) ?: 64
            val h = intent.getIntExtra(ImagePicker.EXTRA_MAX_HEIGHT, 0).takeIf { it > 0 }?.coerceAtMost(64) ?: 64
            val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            bitmap.eraseColor(Color.GRAY)
            val provider = intent.getStringExtra(ImagePicker.EXTRA_PROVIDER) ?: ImageProvider.BOTH.name
            val file = File(cacheDir, "${provider.lowercase()}_${System.currentTimeMillis()}.jpg")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            setResult(RESULT_OK, Intent().setData(Uri.fromFile(file)))
        } catch (e: Exception) {
            setResult(ImagePicker.RESULT_ERROR, Intent().putExtra(ImagePicker.EXTRA_ERROR, e.message))
        }
        finish()
    }
}
