/*
 * Takes the image path from either of two extras and returns it with the chosen response code and
 * RESULT_OK. Whichever key brought the path in, it goes back under
 * FaceDetectionActivity.filePathKey.
 */
package com.android.verismart_kotak.ui

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.android.verismart_kotak.R
import com.syrazo.AppConstants2
import com.syrazo.Constants

/**
 * Shows a captured image (an OVD side, or a frame of the capture) for the user to accept or
 * retake. Accepting returns its file under file_path_arg with response code 900 (confirm);
 * retaking returns 901.
 */
class MyPreviewActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_preview)
        // previewFilePathKey wins over filePathKey, and with neither the path is empty.
        val filePath = intent.getStringExtra(AppConstants2.ExtraKeys.previewFilePathKey())
            ?: intent.getStringExtra(FaceDetectionActivity.filePathKey) ?: ""
        // decodeFile gives null for a missing or unreadable file, and the preview is then left
        // blank.
        BitmapFactory.decodeFile(filePath)?.let { findViewById<ImageView>(R.id.previewIV).setImageBitmap(it) }
        findViewById<Button>(R.id.confirmBTN).setOnClickListener { finishWith(filePath, Constants.resultCodes.SUCCESS) }
        findViewById<Button>(R.id.retakeBTN).setOnClickListener { finishWith(filePath, RETAKE) }
    }

    private fun finishWith(filePath: String, code: Int) {
        val data = Intent()
        data.putExtra(FaceDetectionActivity.filePathKey, filePath)
        data.putExtra(FaceDetectionActivity.responseCodeKey, code)
        setResult(RESULT_OK, data)
        finish()
    }

    companion object {
        /**
         * Shared with EyeBlinkPreviewActivity, which sends it for its own retake.
         */
        const val RETAKE = 901
    }
}
