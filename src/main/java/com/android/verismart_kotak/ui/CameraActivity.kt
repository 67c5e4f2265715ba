/*
 * Two requests run side by side and meet in the OCR upload. onCreate asks the authenticate service
 * through ApiClient, and onResponse stores the token it returns in bearerToken. Meanwhile the
 * capture button takes a photo that performOcr posts with that token over OkHttp. The OCR reply
 * arrives on an OkHttp thread, so its result is posted to the main looper, which dismisses the
 * dialog and then opens ConfirmDetailsActivity or shows an error toast. The session token and
 * existing-customer JSON read at start are passed on unchanged.
 */
package com.android.verismart_kotak.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.android.verismart_kotak.R
import com.android.volley.VolleyError
import com.github.florent37.camerafragment.configuration.Configuration
import com.github.florent37.camerafragment.listeners.CameraFragmentResultListener
import com.syrazo.ApiClient
import com.syrazo.ApiConstants
import com.syrazo.ApiObserver
import com.syrazo.AppConstants2
import com.syrazo.AppUtils2
import com.syrazo.CameraFragment
import com.syrazo.Constants
import com.syrazo.LoadingDialog
import com.syrazo.PreferenceStore
import com.syrazo.UrlConstants
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response
import org.json.JSONObject
import java.io.File
import java.io.IOException

/**
 * PAN capture: takes a photo of the customer's PAN card, reads it through the OCR service and
 * hands the result to ConfirmDetailsActivity. Opened after the customer OTP (with the session
 * token, and the existing customer's data for a min-KYC customer).
 */
class CameraActivity : AppCompatActivity(), ApiObserver {
    private var progressDialog: LoadingDialog? = null
    private var sessionToken = ""
    private var existingCustomerJson: String? = null
    private var bearerToken = ""
    private lateinit var cameraFragment: CameraFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera)
        // This is set before requestAuthToken, which reads the agent's cpId and agentId through
        // PreferenceStore.
        PreferenceStore.setContext(this)
        sessionToken = intent.getStringExtra(Constants.sessionToken) ?: ""
        // Stays null when the extra is absent; openConfirmDetails adds the existing-customer
        // extras only when it is set.
        existingCustomerJson = intent.getStringExtra(Constants.existingCustomerKey)

        cameraFragment = CameraFragment.newInstance(Configuration.Builder().setMediaAction(0).build())
        supportFragmentManager.beginTransaction().replace(R.id.frame, cameraFragment, "Camera").commit()
        findViewById<Button>(R.id.captureBTN).setOnClickListener { capture() }
        requestAuthToken()
    }

    /** The OCR service takes the token the authenticate service issues for the agent's cpId and agentId. */
    private fun requestAuthToken() {
        val jsonObject = JSONObject()
        jsonObject.put("cpId", PreferenceStore.getString2(AppConstants2.cpIdKey, ""))
        jsonObject.put("agentId", PreferenceStore.getString2(AppConstants2.agentIdKey(), ""))
        ApiClient.getOrCreate(this).postJson(ApiConstants.authenticateIndex(), this, UrlConstants.getAuthenticateUrl(), jsonObject)
    }

    private fun capture() {
        // getExternalFilesDir returns null when shared storage is unavailable, and the photo then
        // goes to internal storage.
        val dir = getExternalFilesDir(null) ?: filesDir
        cameraFragment.takePhotoOrCaptureVideo(object : CameraFragmentResultListener {
            override fun onVideoRecorded(filePath: String) {}
            override fun onPhotoTaken(bytes: ByteArray, filePath: String) {
                performOcr(filePath)
            }
        }, dir.absolutePath, "PAN_")
    }

    private fun performOcr(filePath: String) {
        progressDialog = LoadingDialog.show(this, getString(R.string.please_wait), getString(R.string.performing_ocr))
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("file", "file1.jpg", File(filePath).asRequestBody("image/jpeg".toMediaTypeOrNull()))
            .addFormDataPart("docType", "PAN")
            .build()
        // The Authorization header is the raw token from the authenticate reply, and a photo taken
        // before that reply arrives is sent with an empty header.
        val request = Request.Builder()
            .url(UrlConstants.getOcrVerificationUrl() + AppUtils2.getDeviceQuery())
            .header("Authorization", bearerToken)
            .post(body)
            .build()
        // A new OkHttpClient is built per upload, and its callbacks run off the main thread.
        OkHttpClient().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Handler(Looper.getMainLooper()).post {
                    LoadingDialog.dismiss(progressDialog)
                    AppUtils2.showErrorToast(this@CameraActivity)
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is read here, on the OkHttp thread, and only the string and the status
                // cross to the main thread.
                val text = response.body?.string() ?: ""
                val ok = response.isSuccessful
                Handler(Looper.getMainLooper()).post {
                    LoadingDialog.dismiss(progressDialog)
                    // Any non-2xx status shows the same error toast as a network failure.
                    if (ok) openConfirmDetails(filePath, text) else AppUtils2.showErrorToast(this@CameraActivity)
                }
            }
        })
    }

    private fun openConfirmDetails(filePath: String, ocrResponse: String) {
        val intent = Intent(this, ConfirmDetailsActivity::class.java)
        intent.putExtra(AppConstants2.ocrTypeKey(), AppConstants2.ocrTypes.panOcrType())
        intent.putExtra(AppConstants2.ocrResponseKey(), ocrResponse)
        intent.putExtra(AppConstants2.sessionTokenKey(), sessionToken)
        intent.putExtra(AppConstants2.PanFileKeys.panFilePathKey(), filePath)
        if (existingCustomerJson != null) {
            intent.putExtra(AppConstants2.existingCustomerKey(), true)
            intent.putExtra(AppConstants2.existingCustomerDataKey(), existingCustomerJson)
        }
        startActivity(intent)
        // finish() removes the camera from the back stack, so Back from ConfirmDetailsActivity
        // does not return to it.
        finish()
    }

    override fun onResponse(success: Boolean, apiIndex: Int, response: String?) {
        if (apiIndex == ApiConstants.authenticateIndex()) {
            // A null reply parses as an empty object, and without a token field bearerToken keeps
            // its previous value.
            val json = JSONObject(response ?: "{}")
            if (json.has("token")) bearerToken = json.getString("token")
        }
    }

    override fun onError(apiIndex: Int, error: VolleyError?) {
        // Any failed call, including the token request, only shows a toast, and bearerToken then
        // stays as it was.
        AppUtils2.showErrorToast(this)
    }
}
