/*
 * Handles the final capture-and-upload step for one customer record. On start it calls an
 * authenticate endpoint and keeps the returned token. The user then photographs MITC front and
 * back, an optional other document and a signature with the camera. On submit it posts the
 * customer JSON, and a successful reply starts two chained multipart uploads. Volley-style
 * ApiClient replies come back through onResponse and onError, keyed by apiIndex. OkHttp replies
 * arrive on background threads and are posted to the main looper. The token must arrive before
 * submit, because every later request sends it as the Authorization header.
 */
package com.android.verismart_kotak.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.android.verismart_kotak.R
import com.android.verismart_kotak.utils.PermissionUtil
import com.android.volley.VolleyError
import com.appmattus.certificatetransparency.certificateTransparencyInterceptor
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.syrazo.ApiClient
import com.syrazo.ApiConstants
import com.syrazo.ApiObserver
import com.syrazo.AppUtils2
import com.syrazo.Constants
import com.syrazo.GenericAlertDialogBinding
import com.syrazo.LoadingDialog
import com.syrazo.PreferenceStore
import com.syrazo.UrlConstants
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.security.KeyStore
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * Implements ApiObserver so ApiClient delivers both the authenticate result and the CRN-create
 * result to this activity's onResponse and onError, told apart by apiIndex.
 */
@SuppressLint("CustomX509TrustManager")
class CaptureDocumentActivity : AppCompatActivity(), ApiObserver {
    /**
     * Both objects are parsed in onCreate from the OVD intent extras; an extra that is not valid
     * JSON makes JSONObject throw inside onCreate.
     */
    lateinit var ovdResponseJson: JSONObject
    lateinit var ovdRequestJson: JSONObject
    /**
     * These text views act as the capture buttons; handleCapturedImage tints each one's leading
     * compound drawable green once an image of that type is stored.
     */
    lateinit var mitbBackTextView: TextView
    lateinit var mitbFrontTextView: TextView
    lateinit var otherTextView: TextView
    lateinit var agentSignatureTextView: TextView
    lateinit var submitButton: TextView
    /**
     * Set to captureRequestCode just before the camera launches and checked in the launcher
     * callback; it is saved in the instance bundle so a recreated activity still accepts the
     * camera result.
     */
    private var pendingRequestCode: Int = 0

    private var progressDialog: LoadingDialog? = null
    private var imageUri: Uri? = null
    private var imagePath: String? = null
    /**
     * Raw JSON string from the intent; it is parsed again on every accepted submit tap and sent as
     * the body of the CRN-create call.
     */
    private var customerData: String = ""
    /**
     * Empty until the authenticate reply contains "token"; CRN create and both multipart uploads
     * send this value as the Authorization header.
     */
    private var authToken: String = ""

    /**
     * Set by whichever capture view was tapped, and always one of the four type constants below;
     * it names the cache file and picks which path field handleCapturedImage fills.
     */
    private var imageType: String = ""
    private val mitbFrontType = "mitbFront"
    private val mitbBackType = "mitbBack"
    private val otherType = "other"
    private val signatureType = "signature"

    /**
     * Each holds the compressed-image path returned by compressImage, and empty means not captured
     * yet; front, back and signature are required by validateCapturedImages, while otherPath only
     * chooses the upload layout.
     */
    private var mitbFrontPath: String = ""
    private var mitbBackPath: String = ""
    private var otherPath: String = ""
    private var signaturePath: String = ""
    /**
     * Checked as a whole by hasPermissions before the camera opens; onCreate narrows it to CAMERA
     * alone on Android 13 and later.
     */
    private var requiredPermissions =
        arrayOf(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)

    private var permissionRequestCode: Int = 1000
    /**
     * Time of the last accepted submit tap, in elapsedRealtime milliseconds, used to ignore taps
     * that follow within one second.
     */
    private var lastClickTime: Long = 0
    /**
     * Media type attached to every file part in both uploads, including the video part.
     */
    private val imageMediaType = "image/*".toMediaTypeOrNull()

    private val captureRequestCode: Int = 101
    /**
     * Passed to showErrorDialog so its Retry button knows which upload to run again:
     * customerRetryCode reruns uploadVideoAndImages, and any other code reruns uploadDocuments.
     */
    private val customerRetryCode: Int = 201
    private val agentRetryCode: Int = 202
    private lateinit var aadharNumber: String
    /**
     * File paths and responses handed over by earlier screens through the intent; an empty
     * dlFilePath makes uploadDocuments send the masked Aadhaar images instead of a DL image.
     */
    private var aadharFrontPath: String = ""
    private var aadharBackPath: String = ""
    private var panFilePath: String = ""
    private var dlFilePath: String = ""
    private var ovdType: String = ""
    private var panResponse: String = ""
    private var ovdResponse: String = ""
    private var agentImagePath: String = ""
    private var agentCafImagePath: String = ""
    private var customerCafImagePath: String = ""
    private var selfiePath: String = ""
    private var pendingFilePath: String = ""
    private var videoFilePath: String = ""
    private var isReupload: Boolean = false
    private var aadharFrontData: String = ""
    private var aadharBackData: String = ""
    private var maskedAadharFront: String = ""
    private var maskedAadharBack: String = ""
    private var ovdRequest: String? = null
    private var requestId: String? = null
    /**
     * Registered as a field initializer, so registration happens before the activity starts, which
     * registerForActivityResult requires; a cancelled or failed capture leaves every path field
     * unchanged.
     */
    private val imageCaptureLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (pendingRequestCode == captureRequestCode && result.resultCode == RESULT_OK) {
            handleCapturedImage()
        }
    }

    /**
     * The steps run in a fixed order: restore capture state, read the intent extras, bind the
     * views and listeners, then request the auth token.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_document_captured)
        // The camera app may run while this activity is destroyed; restoring imagePath and
        // imageType lets handleCapturedImage find the file and the right target after recreation.
        if (savedInstanceState != null) {
            pendingRequestCode = savedInstanceState.getInt("pendingRequestCode", 0)
            imagePath = savedInstanceState.getString("imagePath")
            imageType = savedInstanceState.getString("imageType", "")
        }
        // From Android 13 on, only CAMERA is required, so hasPermissions no longer checks the
        // storage permission there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requiredPermissions = arrayOf(
                android.Manifest.permission.CAMERA,
            )
        }
        // Every extra is read with !!, so the launching screen must supply all of them; a missing
        // one throws NullPointerException here.
        customerData = intent.getStringExtra(Constants.CUSTOMER_DATA)!!
        isReupload = intent.getBooleanExtra(Constants.IS_REUPLOAD, false)
        panFilePath = intent.getStringExtra(Constants.filePath.PAN)!!
        dlFilePath = intent.getStringExtra(Constants.filePath.DL)!!
        selfiePath = intent.getStringExtra(Constants.filePath.SELFIE)!!
        videoFilePath = intent.getStringExtra(Constants.filePath.FACE_DETECTION_VIDEO)!!
        aadharFrontPath = intent.getStringExtra(Constants.filePath.AADHAR_FRONT)!!
        aadharBackPath = intent.getStringExtra(Constants.filePath.AADHAR_BACK)!!
        agentImagePath = intent.getStringExtra(Constants.filePath.AGENT)!!
        agentCafImagePath = intent.getStringExtra(Constants.filePath.AGENT_CAF_IMAGE)!!
        customerCafImagePath = intent.getStringExtra(Constants.filePath.CUSTOMER_CAF_IMAGE)!!
        panResponse = intent.getStringExtra(Constants.responses.PAN)!!
        ovdRequest = intent.getStringExtra(Constants.OVD_REQUEST)!!
        ovdType = intent.getStringExtra(Constants.OVD_TYPE)!!
        aadharNumber = intent.getStringExtra(Constants.AADHAR_NUMBER)!!
        ovdResponse = intent.getStringExtra(Constants.OVD_RESPONSE)!!
        ovdResponseJson = JSONObject(ovdResponse)
        ovdRequestJson = JSONObject(ovdRequest)
        requestId = intent.getStringExtra(Constants.REQUEST_ID)!!
        aadharFrontData = intent.getStringExtra(Constants.AADHAR_FRONT_DATA)!!
        aadharBackData = intent.getStringExtra(Constants.AADHAR_BACK_DATA)!!
        maskedAadharFront = intent.getStringExtra(Constants.filePath.MASKED_AADHAR_FRONT)!!
        maskedAadharBack = intent.getStringExtra(Constants.filePath.MASKED_AADHAR_BACK)!!
        mitbFrontTextView = findViewById(R.id.mitbFrontTV)
        mitbBackTextView = findViewById(R.id.mitbBackTV)
        otherTextView = findViewById(R.id.otherTV)
        agentSignatureTextView = findViewById(R.id.agentSignatureTV)
        submitButton = findViewById(R.id.submitBTN)
        // Must run before any PreferenceStore read; submitCustomerDetails at the end of onCreate
        // and both uploads read the agent and CP ids from it.
        PreferenceStore.setContext(this)
        // Each listener sets imageType before asking for permission, because launchCameraIntent
        // names the output file from imageType and handleCapturedImage later picks the target
        // field from it.
        mitbBackTextView.setOnClickListener {
            imageType = mitbBackType
            requestPermissionsForCapture()
        }
        mitbFrontTextView.setOnClickListener {
            imageType = mitbFrontType
            requestPermissionsForCapture()
        }
        otherTextView.setOnClickListener {
            imageType = otherType
            requestPermissionsForCapture()
        }
        agentSignatureTextView.setOnClickListener {
            imageType = signatureType
            requestPermissionsForCapture()
        }

        submitButton.setOnClickListener {
            // Debounce example: an accepted tap at 5000 ms sets lastClickTime; a tap at 5600 ms is
            // ignored (600 < 1000); a tap at 6100 ms is accepted, since only accepted taps move
            // lastClickTime.
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) return@setOnClickListener
            lastClickTime = SystemClock.elapsedRealtime()
            // If validation passes, the CRN-create reply reaches onResponse under crnCreateIndex,
            // and a success status there starts uploadVideoAndImages.
            if (validateCapturedImages()) {
                progressDialog = LoadingDialog.show(
                    this,
                    getString(R.string.please_wait),
                    "uploading data..."
                )
                // The request URL is the CRN-create URL with the device query appended directly,
                // and the token is whatever authenticate has returned so far.
                ApiClient.getOrCreate(this).postJsonWithAuth(
                    ApiConstants.crnCreateIndex(),
                    JSONObject(customerData),
                    this,
                    "${UrlConstants.getCrnCreateUrl()}${AppUtils2.getDeviceQuery()}",
                    authToken
                )
            }
        }
        // Fetches the token as soon as the screen opens, so it is normally stored before the user
        // can finish capturing and tap submit.
        submitCustomerDetails()
    }

    /**
     * Saves the same three keys that onCreate restores, so the names must stay in step with the
     * restore block.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("pendingRequestCode", pendingRequestCode)
        outState.putString("imagePath", imagePath)
        outState.putString("imageType", imageType)
    }

    /**
     * Checks run in the order front, back, signature, and only the first missing image gets a
     * toast. For example, with front captured and back missing, it shows the back message and
     * returns false. The other-document image is optional.
     */
    fun validateCapturedImages(): Boolean {
        if (TextUtils.isEmpty(mitbFrontPath)) {
            AppUtils2.showToast(this, "Please capture MITC Front image")
            return false
        }
        if (TextUtils.isEmpty(mitbBackPath)) {
            AppUtils2.showToast(this, "Please capture MITC Back image")
            return false
        }
        if (TextUtils.isEmpty(signaturePath)) {
            AppUtils2.showToast(this, "Please capture signature image")
            return false
        }
        return true
    }

    /**
     * When permissions are missing, the choice of PermissionUtil call depends only on the CAMERA
     * rationale flag. That flag is false before the first request and after a permanent denial,
     * and both cases go to requestAllCameraPermissions.
     */
    private fun requestPermissionsForCapture() {
        if (hasPermissions(requiredPermissions)) {
            launchCameraIntent()
        } else {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    this, android.Manifest.permission.CAMERA
                )
            ) {
                PermissionUtil.requestAllCameraPermissions(this, permissionRequestCode)
            } else {
                PermissionUtil.askAllCameraPermission(this, permissionRequestCode)
            }
        }
    }

    /**
     * Runs the second upload, either after uploadVideoAndImages succeeds or from the agent Retry
     * button. On success it deletes the local files and opens SuccessActivity. On network failure
     * it offers a retry of this same upload.
     */
    private fun uploadDocuments() {
        // The certificate transparency check is applied to connections to the SFTP host taken from
        // UrlConstants.
        val interceptor = certificateTransparencyInterceptor {
            +UrlConstants.getSftpHost()
        }

        progressDialog = LoadingDialog.show(
            this,
            getString(R.string.uploading_customer_images),
            "Please wait..."
        )
        // Long connect, write and read timeouts give room for the multipart body of several images
        // to be sent.
        val client = OkHttpClient.Builder()
            .connectTimeout(120, TimeUnit.SECONDS)
            .writeTimeout(120, TimeUnit.SECONDS)
            .readTimeout(120, TimeUnit.SECONDS).addNetworkInterceptor(interceptor).build()
        // The branch depends only on dlFilePath: when it is non-empty the PAN and DL files are
        // sent as-is; otherwise the masked Aadhaar front and back are compressed and sent as
        // idProof and idProofBack.
        val requestBody = if (!TextUtils.isEmpty(dlFilePath)) {
            MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("type", Constants.uploadTypes.WITH_DL)
                .addFormDataPart(
                    "panCard", "panCard.jpg", RequestBody.create(
                        imageMediaType, File(panFilePath)
                    )
                )
                .addFormDataPart(
                    "idProof", "idProof.jpg", RequestBody.create(imageMediaType, File(dlFilePath))
                )
                .addFormDataPart(
                    "agentId", PreferenceStore.getString2(
                        Constants.AGENT_ID, ""
                    )!!
                )
                .addFormDataPart("cpId", PreferenceStore.getString2(Constants.CP_ID, "")!!)
                .addFormDataPart(
                    "mobileNumber", PreferenceStore.getCustomerMobile()!!
                )
                .addFormDataPart(
                    "orgReqId", PreferenceStore.getOrgReqId()!!
                )
                .addFormDataPart(
                    "device", AppUtils2.getDeviceName()
                )
                .addFormDataPart(
                    "os", AppUtils2.getOsVersion()
                ).build()
        } else {
            // compressImage runs here while the body is built, before the request is queued. Each
            // PreferenceStore value is read with !!, so a null stored value throws while the body
            // is being assembled.
            MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("type", Constants.uploadTypes.NO_DL)
                .addFormDataPart(
                    "panCard", "panCard.jpg", RequestBody.create(
                        imageMediaType, File(panFilePath)
                    )
                )
                .addFormDataPart(
                    "idProof",
                    "idProof.jpg",
                    RequestBody.create(
                        imageMediaType,
                        File(
                            AppUtils2.compressImage(
                                maskedAadharFront,
                                this,
                                "aadharFront"
                            )
                        )
                    )
                )
                .addFormDataPart(
                    "idProofBack",
                    "idProofBack.jpg",
                    RequestBody.create(
                        imageMediaType,
                        File(AppUtils2.compressImage(maskedAadharBack, this, "aadharFront"))
                    )
                )
                .addFormDataPart(
                    "agentId", PreferenceStore.getString2(
                        Constants.AGENT_ID, ""
                    )!!
                )
                .addFormDataPart("cpId", PreferenceStore.getString2(Constants.CP_ID, "")!!)
                .addFormDataPart(
                    "mobileNumber", PreferenceStore.getCustomerMobile()!!
                )
                .addFormDataPart(
                    "orgReqId", PreferenceStore.getOrgReqId()!!
                )
                .addFormDataPart(
                    "device", AppUtils2.getDeviceName()
                )
                .addFormDataPart(
                    "os", AppUtils2.getOsVersion()
                ).build()
        }
        // The URL is built by plain concatenation: by-id upload URL, then customer mobile, then
        // device query, with no separators added. For example, base U and mobile M give U + M +
        // query.
        val request =
            Request.Builder().url("${UrlConstants.getCrnUploadByIdUrl()}${PreferenceStore.getCustomerMobile()}${AppUtils2.getDeviceQuery()}")
                .header("Authorization", authToken).post(requestBody)
                .build()
        // enqueue runs the call on an OkHttp worker thread, so both callbacks hand their UI work
        // to the main looper through a Handler.
        client.newCall(request).enqueue(object : Callback {
            // A transport failure, such as a timeout or lost connection, shows a non-cancelable
            // dialog whose Retry runs uploadDocuments again.
            override fun onFailure(call: Call, e: IOException) {
                val errorToString = e.message
                val mainHandler = Handler(Looper.getMainLooper())
                val r = Runnable {
                    fun onFailureUpdateUI() {
                        AppUtils2.log("Upload Srvice error", errorToString!!)
                        progressDialog?.let {
                            LoadingDialog.dismiss(it)
                        }
                        showErrorDialog(
                            "Upload Customer Id failed",
                            "Please retry uploading by clicking on the retry button",
                            "Retry", null, false, agentRetryCode
                        )
                    }
                    onFailureUpdateUI()
                }
                mainHandler.post(r)
            }

            // OkHttp calls this for any HTTP status; success is judged only by the JSON "status"
            // field. The body is read here on the worker thread, and it can be consumed only once.
            override fun onResponse(call: Call, response: Response) {
                progressDialog?.let {
                    LoadingDialog.dismiss(it)
                }
                val strResponse = response.body!!.string()
                AppUtils2.log("response-CaptureSignatureActivity", response.toString())
                AppUtils2.log("response-CaptureSignatureActivity", response.message)
                val mainHandler = Handler(Looper.getMainLooper())
                val r = Runnable {
                    fun onSuccessUpdateUI() {
                        AppUtils2.log("Upload Srvice resp", strResponse)
                        // A body that is not JSON yields null, which falls through to the
                        // "Something Went Wrong" toast.
                        val jObject = try {
                            JSONObject(strResponse)
                        } catch (e: JSONException) {
                            null
                        }
                        // On success, every captured and handed-over file is deleted before
                        // leaving the screen.
                        if (jObject?.optString("status") == "success") {
                            File(selfiePath).deleteRecursively()
                            File(agentImagePath).deleteRecursively()
                            File(agentCafImagePath).deleteRecursively()
                            File(customerCafImagePath).deleteRecursively()
                            File(signaturePath).deleteRecursively()
                            File(mitbFrontPath).deleteRecursively()
                            File(mitbBackPath).deleteRecursively()
                            File(otherPath).deleteRecursively()
                            File(dlFilePath).deleteRecursively()
                            // Climbs three parents from the PAN file and deletes that folder tree.
                            // For example, /x/y/z/w/pan.jpg gives /x/y/z/w, then /x/y/z, then
                            // /x/y, and /x/y is deleted. The PAN path must therefore be at least
                            // that deep.
                            val folder = File(panFilePath)
                            val grandparentFolder =
                                folder.parentFile.parentFile.parentFile
                            grandparentFolder.deleteRecursively()
                            // Clearing the task makes SuccessActivity the only screen left, so
                            // Back cannot return to this capture screen.
                            val intent = Intent(this@CaptureDocumentActivity, SuccessActivity::class.java)
                            intent.flags =
                                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            finish()
                        } else {
                            AppUtils2.showToast(
                                this@CaptureDocumentActivity,
                                "Something Went Wrong"
                            )
                        }
                    }
                    onSuccessUpdateUI()
                }
                mainHandler.post(r)
            }
        })
    }

    /**
     * Runs the first upload, either after CRN creation succeeds or from the customer Retry button.
     * A success status chains into uploadDocuments, and a transport failure offers a retry of this
     * same upload.
     */
    private fun uploadVideoAndImages() {
        progressDialog = LoadingDialog.show(
            this,
            "Please wait",
            getString(R.string.uploading_customer_images)
        )
        // If reading the bundled certificate or setting up any TLS object throws, the exception is
        // logged and the method returns before a client or request is built.
        try {
            val cf = CertificateFactory.getInstance("X.509")
            val caInput: InputStream = resources.openRawResource(R.raw.kotak_sdk_verismart)
            val ca = cf.generateCertificate(caInput)

            // Create a KeyStore containing our trusted CAs
            val keyStoreType: String? = KeyStore.getDefaultType()
            val keyStore: KeyStore? = KeyStore.getInstance(keyStoreType).apply {
                load(null, null)
                setCertificateEntry("ca", ca)
            }
            val trustManagers: Array<TrustManager>
            val tmfAlgorithm: String? = TrustManagerFactory.getDefaultAlgorithm()
            trustManagers = arrayOf<TrustManager>(object : X509TrustManager {
                override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {
                    systemTrustManager().checkClientTrusted(chain, authType)
                }

                override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
                    systemTrustManager().checkServerTrusted(chain, authType)
                }

                override fun getAcceptedIssuers(): Array<X509Certificate> =
                    systemTrustManager().acceptedIssuers

                // Defers every check to the platform's default trust store
                private fun systemTrustManager(): X509TrustManager {
                    // Initializing with a null KeyStore loads the platform's default CA set.
                    // first() throws NoSuchElementException if the factory returns no
                    // X509TrustManager.
                    val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                    factory.init(null as KeyStore?)
                    return factory.trustManagers.filterIsInstance<X509TrustManager>().first()
                }
            })
            TrustManagerFactory.getInstance(tmfAlgorithm).init(keyStore)
            // Create an SSLContext that uses our TrustManager
            val sslContext = SSLContext.getInstance("TLS").apply {
                init(null, trustManagers, null)
            }
        } catch (e: Exception) {
            AppUtils2.log("exceptionssl", e.toString())
            e.printStackTrace()
            return
        }
        // As in uploadDocuments, the certificate transparency check covers only the SFTP host.
        val interceptor = certificateTransparencyInterceptor {
            +UrlConstants.getSftpHost()
        }
        val client = OkHttpClient.Builder()
            .connectTimeout(120, TimeUnit.SECONDS)
            .writeTimeout(120, TimeUnit.SECONDS)
            .readTimeout(120, TimeUnit.SECONDS).addNetworkInterceptor(interceptor).build()
        AppUtils2.log("videoFilePath", videoFilePath)
        // The two layouts differ only in the otherDocument part, which is added when otherPath is
        // non-empty. The video is attached as-is, while every image is compressed first under the
        // name given as the third argument.
        val builder = if (!otherPath.isNullOrEmpty()) MultipartBody.Builder().setType(
            MultipartBody.FORM
        )
            .addFormDataPart(
                "livelinessVideo", "livelinessVideo.mp4", RequestBody.create(
                    imageMediaType, File(videoFilePath)
                )
            )
            .addFormDataPart(
                "customerImage",
                "customerImage.jpg",
                RequestBody.create(
                    imageMediaType,
                    File(AppUtils2.compressImage(selfiePath, this, "customerImage"))
                )
            )
            .addFormDataPart(
                "agentImage",
                "agentImage.jpg",
                RequestBody.create(
                    imageMediaType,
                    File(AppUtils2.compressImage(agentImagePath, this, "agentImage"))
                )
            )
            .addFormDataPart(
                "cafAgentImage",
                "cafAgentImage.jpg",
                RequestBody.create(
                    imageMediaType,
                    File(
                        AppUtils2.compressImage(
                            agentCafImagePath,
                            this,
                            "cafAgentImage"
                        )
                    )
                )
            )
            .addFormDataPart(
                "cafCustomerImage",
                "cafCustomerImage.jpg",
                RequestBody.create(
                    imageMediaType,
                    File(
                        AppUtils2.compressImage(
                            customerCafImagePath,
                            this,
                            "cafCustomerImages"
                        )
                    )
                )
            )
            .addFormDataPart(
                "customerSignature",
                "customerSignature.jpg",
                RequestBody.create(
                    imageMediaType,
                    File(
                        AppUtils2.compressImage(
                            signaturePath,
                            this,
                            "customerSignature"
                        )
                    )
                )
            )
            .addFormDataPart(
                "mitcFront",
                "mitcFront.jpg",
                RequestBody.create(
                    imageMediaType,
                    File(AppUtils2.compressImage(mitbFrontPath, this, "mitcFront"))
                )
            )
            .addFormDataPart(
                "mitcBack",
                "mitcBack.jpg",
                RequestBody.create(
                    imageMediaType,
                    File(AppUtils2.compressImage(mitbBackPath, this, "mitcBack"))
                )
            )
            .addFormDataPart(
                "otherDocument",
                "otherDocument.jpg",
                RequestBody.create(
                    imageMediaType,
                    File(AppUtils2.compressImage(otherPath, this, "otherDocument"))
                )
            )
            .addFormDataPart(
                "agentId", PreferenceStore.getString2(
                    Constants.AGENT_ID, ""
                )!!
            )
            .addFormDataPart("cpId", PreferenceStore.getString2(Constants.CP_ID, "")!!)
            .addFormDataPart(
                "mobileNumber", PreferenceStore.getCustomerMobile()!!
            )
            .addFormDataPart(
                "orgReqId", PreferenceStore.getOrgReqId()!!
            )
            .addFormDataPart(
                "device", AppUtils2.getDeviceName()
            )
            .addFormDataPart(
                "os", AppUtils2.getOsVersion()
            ).build()
        else MultipartBody.Builder().setType(
            MultipartBody.FORM
        )
            .addFormDataPart(
                "livelinessVideo", "livelinessVideo.mp4", RequestBody.create(
                    imageMediaType, File(videoFilePath)
                )
            )
            .addFormDataPart(
                "customerImage",
                "customerImage.jpg",
                RequestBody.create(
                    imageMediaType,
                    File(AppUtils2.compressImage(selfiePath, this, "customerImage"))
                )
            )
            .addFormDataPart(
                "agentImage",
                "agentImage.jpg",
                RequestBody.create(
                    imageMediaType,
                    File(AppUtils2.compressImage(agentImagePath, this, "agentImage"))
                )
            )
            .addFormDataPart(
                "cafAgentImage",
                "cafAgentImage.jpg",
                RequestBody.create(
                    imageMediaType,
                    File(
                        AppUtils2.compressImage(
                            agentCafImagePath,
                            this,
                            "cafAgentImage"
                        )
                    )
                )
            )
            .addFormDataPart(
                "cafCustomerImage",
                "cafCustomerImage.jpg",
                RequestBody.create(
                    imageMediaType,
                    File(
                        AppUtils2.compressImage(
                            customerCafImagePath,
                            this,
                            "cafCustomerImage"
                        )
                    )
                )
            )
            .addFormDataPart(
                "customerSignature",
                "customerSignature.jpg",
                RequestBody.create(
                    imageMediaType,
                    File(
                        AppUtils2.compressImage(
                            signaturePath,
                            this,
                            "customerSignature"
                        )
                    )
                )
            )
            .addFormDataPart(
                "mitcFront",
                "mitcFront.jpg",
                RequestBody.create(
                    imageMediaType,
                    File(AppUtils2.compressImage(mitbFrontPath, this, "mitcFront"))
                )
            )
            .addFormDataPart(
                "mitcBack",
                "mitcBack.jpg",
                RequestBody.create(
                    imageMediaType,
                    File(AppUtils2.compressImage(mitbBackPath, this, "mitcBack"))
                )
            )
            .addFormDataPart(
                "agentId", PreferenceStore.getString2(
                    Constants.AGENT_ID, ""
                )!!
            )
            .addFormDataPart("cpId", PreferenceStore.getString2(Constants.CP_ID, "")!!)
            .addFormDataPart(
                "mobileNumber", PreferenceStore.getCustomerMobile()!!
            )
            .addFormDataPart(
                "orgReqId", PreferenceStore.getOrgReqId()!!
            )
            .addFormDataPart(
                "device", AppUtils2.getDeviceName()
            )
            .addFormDataPart(
                "os", AppUtils2.getOsVersion()
            ).build()
        // Same concatenation pattern as uploadDocuments, using the plain upload URL: base, then
        // customer mobile, then device query.
        val request =
            Request.Builder().url(
                "${UrlConstants.getCrnUploadUrl()}${PreferenceStore.getCustomerMobile()}${AppUtils2.getDeviceQuery()}"
            ).header("Authorization", authToken)
                .post(builder)
                .build()
        // Same threading as uploadDocuments: network work runs on an OkHttp worker, and the
        // dialog, retry and next step run on the main looper.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                val errorToString = e.message
                val mainHandler = Handler(Looper.getMainLooper())
                val r = Runnable {
                    fun onFailureUpdateUI() {
                        AppUtils2.log("Upload Srvice error", errorToString!!)
                        progressDialog?.let {
                            LoadingDialog.dismiss(it)
                        }
                        // A transport failure offers a retry of this video-and-images upload
                        // rather than the document upload.
                        showErrorDialog(
                            "Upload Customer Id failed",
                            "Please retry uploading by clicking on the retry button",
                            "Retry", null, false, customerRetryCode
                        )
                    }
                    onFailureUpdateUI()
                }
                mainHandler.post(r)
            }

            override fun onResponse(call: Call, response: Response) {
                progressDialog?.let {
                    LoadingDialog.dismiss(it)
                }
                val strResponse = response.body!!.string()
                AppUtils2.log("response-CaptureSignatureActivity", response.toString())
                AppUtils2.log("response-CaptureSignatureActivity", response.message)
                val mainHandler = Handler(Looper.getMainLooper())
                val r = Runnable {
                    fun onSuccessUpdateUI() {
                        AppUtils2.log("Upload Srvice resp", strResponse)
                        val jObject = try {
                            JSONObject(strResponse)
                        } catch (e: JSONException) {
                            null
                        }
                        // Only a "success" status moves on to the document upload; a non-JSON body
                        // or any other status shows a toast and stops the chain.
                        if (jObject?.optString("status") == "success") {
                            uploadDocuments()
                        } else {
                            AppUtils2.showToast(
                                this@CaptureDocumentActivity,
                                "Something Went Wrong"
                            )
                        }
                    }
                    onSuccessUpdateUI()
                }
                mainHandler.post(r)

            }
        })
    }

    /**
     * Returns false at the first permission that is not granted. An empty array returns true.
     */
    private fun hasPermissions(permissions: Array<String>): Boolean {
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(
                    this, permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }
        return true
    }

    /**
     * Uses imagePath and imageType, which may have been restored from the bundle, to compress the
     * camera output and store the result in the matching path field. An unknown type changes
     * nothing.
     */
    private fun handleCapturedImage() {
        try {
            AppUtils2.log("filename - CaptureDocumentActivity ", "$imagePath - $imageType")
            if (imageType == mitbBackType) {
                // The tint is applied before compression, so if compressImage throws, the icon is
                // green while the path field keeps its old value; validateCapturedImages reads the
                // path fields, not the icons.
                mitbBackTextView.compoundDrawables[0].setTint(
                    ContextCompat.getColor(
                        this, R.color.lightGreen
                    )
                )
                mitbBackPath = AppUtils2.compressImage(imagePath, this, imageType)
            } else if (imageType == mitbFrontType) {
                mitbFrontTextView.compoundDrawables[0].setTint(
                    ContextCompat.getColor(
                        this, R.color.lightGreen
                    )
                )
                mitbFrontPath = AppUtils2.compressImage(imagePath, this, imageType)
            } else if (imageType == otherType) {
                otherTextView.compoundDrawables[0].setTint(
                    ContextCompat.getColor(
                        this, R.color.lightGreen
                    )
                )
                otherPath = AppUtils2.compressImage(imagePath, this, imageType)
            } else if (imageType == signatureType) {
                agentSignatureTextView.compoundDrawables[0].setTint(
                    ContextCompat.getColor(
                        this, R.color.lightGreen
                    )
                )
                signaturePath = AppUtils2.compressImage(imagePath, this, imageType)
            }
        } catch (e: Exception) {
            // Any failure during tinting or compression is only logged, so the user has to capture
            // that image again.
            AppUtils2.log("exception camera cativity", e.toString())
        }
    }

    /**
     * Sends cpId and agentId from PreferenceStore without an auth header; the reply reaches
     * onResponse under authenticateIndex, which stores the token.
     */
    private fun submitCustomerDetails() {
        progressDialog = LoadingDialog.show(this, "Please Wait...", "...")
        val dataObject = JSONObject()
        dataObject.put("cpId", PreferenceStore.getString2(Constants.CP_ID, ""))
        dataObject.put(
            "agentId", PreferenceStore.getString2(
                Constants.AGENT_ID, ""
            )
        )
        ApiClient.getOrCreate(this).postJson(
            ApiConstants.authenticateIndex(),
            this,
            UrlConstants.getAuthenticateUrl(),
            dataObject
        )
    }

    /**
     * The output file is cacheDir/<imageType>.jpg; for example, a signature capture writes
     * cacheDir/signature.jpg, and retaking the same type overwrites that file.
     */
    private fun launchCameraIntent() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val file = File(cacheDir, "${imageType}.jpg")
        imagePath = file.absolutePath
        // The authority must match the FileProvider declared for this package. getUriForFile
        // throws IllegalArgumentException if the cache directory is not among that provider's
        // configured paths.
        imageUri = FileProvider.getUriForFile(
            this, applicationContext.packageName + ".provider", file
        )
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        // These grants let the camera app write the photo through the content URI, since it cannot
        // open the private cache file directly.
        takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        // Set before launch so the result callback, which checks this code, accepts the capture.
        pendingRequestCode = captureRequestCode
        imageCaptureLauncher.launch(takePictureIntent)
    }

    /**
     * A null title, description or button text hides that view. Both callers pass cancelable false
     * and no negative button, so Retry is the only way to close the dialog.
     */
    private fun showErrorDialog(
        title: String?,
        description: String?,
        positiveButtonText: String?,
        negativeButtonText: String?,
        cancelable: Boolean,
        retryApi: Int
    ) {
        val binding = GenericAlertDialogBinding.inflate(layoutInflater)
        val dialogBuilder = MaterialAlertDialogBuilder(this).setView(binding.root)
        val dialog = dialogBuilder.create()
        binding.imageView.setImageDrawable(getDrawable(R.drawable.ic_error))
        if (title == null) {
            binding.tvTitle.visibility = View.GONE
        } else {
            binding.tvTitle.text = title
            binding.tvTitle.visibility = View.VISIBLE
        }
        if (description == null) {
            binding.tvDescription.visibility = View.GONE
        } else {
            binding.tvDescription.text = description
            binding.tvDescription.visibility = View.VISIBLE
        }
        if (positiveButtonText == null) {
            binding.btnPositive.visibility = View.GONE
        } else {
            binding.btnPositive.text = positiveButtonText
            binding.btnPositive.visibility = View.VISIBLE
            binding.btnPositive.setOnClickListener {
                dialog.dismiss()
                // customerRetryCode reruns uploadVideoAndImages; every other value, including
                // agentRetryCode, reruns uploadDocuments.
                if (retryApi == customerRetryCode) {
                    uploadVideoAndImages()
                } else {
                    uploadDocuments()
                }
            }
        }
        if (negativeButtonText == null) {
            binding.btnNegative.visibility = View.GONE
        } else {
            binding.btnNegative.text = negativeButtonText
            binding.btnNegative.visibility = View.VISIBLE
            binding.btnNegative.setOnClickListener { dialog.dismiss() }
        }
        // The transparent window background lets the inflated layout's own background show; window
        // is non-null once create() has run.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(cancelable)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * Handles failures of both authenticate and CRN create the same way. If authenticate fails,
     * authToken stays empty for the later requests.
     */
    override fun onError(apiIndex: Int, error: VolleyError) {
        progressDialog?.let {
            LoadingDialog.dismiss(it)
        }
        AppUtils2.showErrorToast(this)
    }

    /**
     * Dispatches on apiIndex and judges the outcome from the JSON body; the success flag is not
     * read.
     */
    override fun onResponse(success: Boolean, apiIndex: Int, response: String) {
        progressDialog?.let {
            LoadingDialog.dismiss(it)
        }
        if (apiIndex == ApiConstants.crnCreateIndex()) {
            val jObject = JSONObject(response)
            // A "success" status starts the first multipart upload; otherwise the server's "error"
            // text is shown as a toast.
            if (jObject.getString("status") == "success") {
                uploadVideoAndImages()
            } else {
                AppUtils2.showToast(this, jObject.getString("error"))
            }
        } else if (apiIndex == ApiConstants.authenticateIndex()) {
            val jObject = JSONObject(response)
            // The token is replaced only when the reply contains one, so a reply without "token"
            // keeps the previous value.
            if (jObject.has("token")) {
                authToken = jObject.getString("token")
            }
        }
    }
}
