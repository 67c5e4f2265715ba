/*
 * Reads the video path from the launching intent and sends it back with the user's choice. The
 * choice travels in the responseCodeKey extra, because both buttons set RESULT_OK.
 */
package com.android.verismart_kotak.ui

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.android.verismart_kotak.R
import com.syrazo.Constants
import java.io.File

/**
 * Shows the recorded liveness (eye blink) video for the user to accept or record again. Accepting
 * returns response code 900 (confirm), recording again 901.
 */
class EyeBlinkPreviewActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_eye_blink_preview)
        val filePath = intent.getStringExtra(FaceDetectionActivity.filePathKey) ?: ""
        // Only the file name is set here.
        findViewById<TextView>(R.id.fileTV).text = File(filePath).name
        findViewById<Button>(R.id.confirmBTN).setOnClickListener { finishWith(filePath, Constants.resultCodes.SUCCESS) }
        // Retake uses MyPreviewActivity.RETAKE, so both preview screens answer with the same
        // codes.
        findViewById<Button>(R.id.retakeBTN).setOnClickListener { finishWith(filePath, MyPreviewActivity.RETAKE) }
    }

    private fun finishWith(filePath: String, code: Int) {
        val data = Intent()
        data.putExtra(FaceDetectionActivity.filePathKey, filePath)
        data.putExtra(FaceDetectionActivity.responseCodeKey, code)
        // Leaving with Back sets no result, so the caller gets RESULT_CANCELED and no extras.
        setResult(RESULT_OK, data)
        finish()
    }
}
