/*
 * Runs the selfie-video step of the identity flow: it records a short video, asks a remote service
 * how often the person blinked, then compares a frame of the video with the face image carried in
 * the Aadhaar or driving-licence response and passes the result to FaceMatchResultActivity.
 * onCreate reads the intake extras, decodes the document face into matchingFile and shows a
 * blink-instruction dialog. The capture button starts an 8-second RecordingCountDownTimer, whose
 * onFinish opens a preview screen through previewLauncher. A successful preview makes the view
 * model extract a thumbnail, and its LiveData calls uploadVideoForBlinkCheck, then
 * onBlinkResponse, matchFaces, onMatchResponse and openMatchResult in that order. Network calls
 * run on OkHttp threads and post their results back to the main looper, while filePath,
 * resultCode, progressDialog and the location fields are shared across these steps.
 */
package com.android.verismart_kotak.ui

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.webkit.MimeTypeMap
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import com.android.verismart_kotak.R
import com.android.verismart_kotak.models.FaceDetectModel
import com.android.verismart_kotak.models.GetTokenToExxtractModel
import com.android.verismart_kotak.utils.PermissionUtil
import com.android.volley.VolleyError
import com.appmattus.certificatetransparency.certificateTransparencyInterceptor
import com.bumptech.glide.Glide
import com.github.florent37.camerafragment.CameraFragmentApi
import com.github.florent37.camerafragment.configuration.Configuration
import com.github.florent37.camerafragment.listeners.CameraFragmentResultListener
import com.google.android.gms.maps.model.LatLng
import com.google.gson.GsonBuilder
import com.syrazo.ApiConstants
import com.syrazo.ApiObserver
import com.syrazo.AppUtils2
import com.syrazo.CameraFragment
import com.syrazo.Constants
import com.syrazo.EyeBlinkPrefs
import com.syrazo.FaceDetectBinding
import com.syrazo.ImageFileSaver
import com.syrazo.LoadingDialog
import com.syrazo.LocationHelper
import com.syrazo.UrlConstants
import com.syrazo.VideoThumbnailViewModel
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.security.KeyStore
import java.security.cert.CertificateFactory
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

/**
 * Suppresses deprecation warnings for the whole class, which uses AsyncTask among other older
 * APIs.
 */
@Suppress("DEPRECATION")
class FaceDetectionActivity : AppCompatActivity(), ApiObserver {
    var isDirectMode = false
    private var accessToken: String = ""
    /**
     * Holds the face image decoded from the document response in onCreate; matchFaces later sends
     * it as the comparison target.
     */
    private lateinit var matchingFile: File
    /**
     * Marks which recording the open preview belongs to; previewLauncher acts only when it equals
     * videoRequestCode, so it must be set before each launch.
     */
    var resultCode: Int = 0
    /**
     * First holds the frame image extracted from the video; onMatchResponse replaces it with the
     * selfie file before it is forwarded as the video image.
     */
    var videoFile: File? = null
    /**
     * Path of the most recent recording, set in onVideoRecorded and read when the preview result
     * comes back.
     */
    private lateinit var filePath: String
    private val cameraFragmentTag = "cameraFragment"
    /**
     * One dialog slot shared by both uploads; each network callback dismisses whatever dialog is
     * stored here.
     */
    private var progressDialog: LoadingDialog? = null
    lateinit var bitmap: Bitmap
    private lateinit var hdFile: File
    /**
     * Parsed once and used as the content type for both image parts of the face-comparison
     * request.
     */
    private val imageMediaType = "image/*".toMediaTypeOrNull()
    private lateinit var binding: FaceDetectBinding
    /**
     * Stays -1 when the launching intent carries no MEDIA_ACTION extra.
     */
    private var mediaActionType = -1
    private var panData = ""
    private var customerRefNumber: String = ""
    private var panKycStatus: String = ""
    private var sessionToken: String = ""
    private var ovdKycStatus: String = ""
    /**
     * Set only when an mp4 video is attached to the blink upload, and forwarded to the result
     * screen.
     */
    var uploadedVideoPath = ""
    /**
     * Created lazily through ViewModelProvider, so the instance is scoped to this activity and
     * outlives configuration changes.
     */
    val viewModel: VideoThumbnailViewModel by lazy {
        ViewModelProvider(this)[VideoThumbnailViewModel::class.java]
    }
    private var locationHelper: LocationHelper? = null
    /**
     * The location fields stay at 0.0 until a location fetch succeeds, and openMatchResult
     * forwards whatever values they hold at that moment.
     */
    private var currentLocation: LatLng? = null
    private var latitude: Double = 0.0
    private var longitude: Double = 0.0


    // ================= PERMISSIONS =================
    private fun requestRequiredPermissions() {
        // From Android 13 the media read permissions are split, so this branch asks for
        // READ_MEDIA_IMAGES, while the older branch asks for WRITE_EXTERNAL_STORAGE.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            arrayOf(
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO)
        } else {
            arrayOf(
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_AUDIO
            )}

        val permissionsToRequest = permissions.filter { permission ->
            ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED
        }

        if (permissionsToRequest.isNotEmpty()) {
            // The answer arrives in onRequestPermissionsResult under permissionRequestCode (101).
            ActivityCompat.requestPermissions(this, permissionsToRequest.toTypedArray(), permissionRequestCode)
        } else {
            startCameraCapture()
        }
    }

    /**
     * Every string extra below is read with !!, so the caller must supply all of them; a missing
     * one throws a NullPointerException before the screen is built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FaceDetectBinding.inflate(layoutInflater)
        setContentView(binding.root)
        locationHelper = LocationHelper(this)
        // The permission request is asynchronous, so the rest of onCreate keeps running while the
        // system dialog is open.
        requestRequiredPermissions()
        customerRefNumber = intent.getStringExtra(Constants.crn)!!
        mediaActionType = intent.getIntExtra(Constants.MEDIA_ACTION, -1)
        panFilePath = intent.getStringExtra(Constants.filePath.PAN)!!
        panResponse = intent.getStringExtra(Constants.responses.PAN)!!
        panData = intent.getStringExtra(Constants.PAN_DATA)!!
        ovdType = intent.getStringExtra(Constants.OVD_TYPE)!!
        sessionToken = intent.getStringExtra(Constants.sessionToken)!!
        isDirectMode = intent.getBooleanExtra(Constants.IS_DIRECT_MODE, false)
        panKycStatus = intent.getStringExtra(Constants.panKycStatus)!!
        ovdKycStatus = intent.getStringExtra(Constants.ovdKycStatus)!!
        tokenNo = intent.getStringExtra(Constants.tokenNo)!!
        AppUtils2.log("ovdtype", ovdType)
        // Only the Aadhaar and DL branches assign matchingFile and ovdResponse, which the later
        // face match and result screen both read.
        if (ovdType == Constants.ovdTypes.AADHAR) {
            referenceKey = intent.getStringExtra(Constants.REF_KEY)!!
            aadharNumber = intent.getStringExtra(Constants.AADHAR_NUMBER)!!
            ovdResponse = intent.getStringExtra(Constants.AADHAR_RESPONSE)!!
            aadharFrontPath = intent.getStringExtra(Constants.filePath.AADHAR_FRONT)!!
            aadharBackPath = intent.getStringExtra(Constants.filePath.AADHAR_BACK)!!
            aadharFrontData = intent.getStringExtra(Constants.AADHAR_FRONT_DATA)!!
            aadharBackData = intent.getStringExtra(Constants.AADHAR_BACK_DATA)!!
            maskedAadharFront = intent.getStringExtra(Constants.filePath.MASKED_AADHAR_FRONT)!!
            maskedAadharBack = intent.getStringExtra(Constants.filePath.MASKED_AADHAR_BACK)!!
            AppUtils2.log("aadharResponse", ovdResponse)
            // The Aadhaar face is a Base64 string at response_data.doc_face; if either key is
            // missing, JSONObject throws a JSONException here.
            val encodedImage = JSONObject(ovdResponse).getJSONObject("response_data").getString("doc_face")
            saveBase64Image(encodedImage)
        } else if (ovdType == Constants.ovdTypes.DL) {
            dlExpiry = intent.getStringExtra(Constants.DL_EXPIRY)!!
            dlIssue = intent.getStringExtra(Constants.DL_ISSUE)!!
            ovdResponse = intent.getStringExtra(Constants.DL_RESPONSE)!!
            dlFilePath = intent.getStringExtra(Constants.filePath.DL)!!
            // The licence face sits at result.img in the DL response and is decoded the same way.
            val encodedImage = JSONObject(ovdResponse).getJSONObject("result").getString("img")
            saveBase64Image(encodedImage)
        }
        AppUtils2.log("ovdResponse", ovdResponse)
        // The observer is registered here, so each thumbnail result the view model publishes
        // starts a blink upload.
        observeViewModel()
        // The instruction dialog is non-cancelable, so the only way to close it is the dismiss
        // button wired below.
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_eye_blink)
        dialog.setCancelable(false)
        val window: Window? = dialog.window
        val wlp: WindowManager.LayoutParams = window!!.attributes
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT
        val gifIV = dialog.findViewById<ImageView>(R.id.gifIV)
        val dismissBT = dialog.findViewById<View>(R.id.dismissBT)
        // Glide loads the blink-eyes drawable into the dialog's image view, animating it if it is
        // a GIF.
        Glide.with(this)
            .load(R.drawable.blink_eyes)
            .into(gifIV)
        dialog.show()
        dismissBT.setOnClickListener { view -> dismissDialog(dialog, view) }
    }

    /**
     * Both the camera batch and the location request report here; requestCode tells the two apart.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == Constants.LOCATION_REQUEST_CODE) {

            AppUtils2.log("check permission onRequestPermissionsResult","true")
                // This checks the fine-location grant again instead of reading grantResults, then
                // fetches a position or shows the helper's explanation dialog.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    currentLocation = locationHelper!!.fetchLatLng(this)
                    latitude = currentLocation!!.latitude
                    longitude = currentLocation!!.longitude
                } else {
                    locationHelper!!.showLocationPermissionDialog(this)
                }
        } else if (grantResults.isNotEmpty()) {
            startCameraCapture()
        }
    }

    /**
     * onResume also runs after permission dialogs and preview screens close, so the location is
     * refetched each time the activity returns to the front.
     */
    override fun onResume() {
        checkLocationPermission()
        super.onResume()
    }

    /**
     * Reads the location when permission is already held; otherwise it asks for it, and the answer
     * comes back under Constants.LOCATION_REQUEST_CODE.
     */
    private fun checkLocationPermission() {
        if (PermissionUtil.hasLocationPermission(this)) {
            currentLocation = locationHelper!!.fetchLatLng(this)
            latitude = currentLocation!!.latitude
            longitude = currentLocation!!.longitude
            AppUtils2.log("permission","granted for location")
        } else {
            PermissionUtil.requestLocationPermission(this, Constants.LOCATION_REQUEST_CODE, false)
        }
    }

    private fun dismissDialog(dialog: Dialog, view: View?) {
        dialog.dismiss()
    }

    /**
     * Decodes the Base64 text with DEFAULT flags, turns the bytes into a Bitmap and has
     * ImageFileSaver write it as a JPEG that becomes matchingFile; BitmapFactory returns null for
     * bytes that are not a decodable image.
     */
    private fun saveBase64Image(encodedImage: String) {
        val decodedBytes = Base64.decode(encodedImage, Base64.DEFAULT)
        matchingFile = ImageFileSaver.saveBitmapToFile(this, "JPEG_matchingfile_.jpg",
            BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size),false)
    }

    /**
     * The LiveData is observed with the activity as owner, so results are delivered only while it
     * is started and stop after it is destroyed.
     */
    private fun observeViewModel() {
        viewModel.thumbnailData.observe(this) { data ->
            // data is (File, File, Int)
            uploadVideoForBlinkCheck(data.first, data.second, data.third)
        }
    }

    private var aadharNumber = ""
    private var aadharFrontPath = ""
    private var aadharBackPath = ""
    private var panFilePath = ""
    private var ovdType = ""
    private var panResponse = ""
    private var aadharFrontData = ""
    private var aadharBackData = ""

    private var maskedAadharFront = ""
    private var maskedAadharBack = ""
    private var dlFilePath = ""
    /**
     * Handles the preview screen's result: with extras present and resultCode equal to 400, a
     * SUCCESS response code starts thumbnail extraction, while 901, 902 or a 200 status code reset
     * the screen for another recording.
     */
    val previewLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.data?.extras != null && resultCode == videoRequestCode) {
            AppUtils2.log("inside video preview activity result","true")

            val data = result.data

            if (data != null && data.extras!=null &&
                data.extras!!.getInt(responseCodeKey, 0) == Constants.resultCodes.SUCCESS)

            {
                // The FileProvider authority is the package name plus ".provider"; the extracted
                // files come back through thumbnailData to observeViewModel.
                viewModel.extractThumbnail(
                    filePath,
                    resultCode, application.packageName + ".provider", this
                )
            }
            else if (data != null && data.extras!=null &&
                data.extras!!.getInt(responseCodeKey, 0) == previewRequestCode) {

                 // Resets the capture UI: the label shows the total time again, the label loses
                 // its click action, and the capture button reappears for a retake.
                 binding.nextTV.text =  resources.getString(R.string.total_time_sec)
                 binding.nextTV.setOnClickListener(null)
                 binding.captureIV.visibility = View.VISIBLE
             } else if (data != null && data.extras!=null &&
                data.extras!!.getInt(responseCodeKey, 0) == secondPreviewRequestCode) {
                  binding.nextTV.text =  resources.getString(R.string.total_time_sec)
                  binding.nextTV.setOnClickListener(null)
                  binding.captureIV.visibility = View.VISIBLE
              }
            else if (data != null && data.extras!=null &&
            data.extras!!.getInt(Constants.STATUS_CODE) ==200){

             // Applies the same UI reset as the branches above when the preview reports status
             // code 200.
             binding.nextTV.text =  resources.getString(R.string.total_time_sec)
             binding.nextTV.setOnClickListener(null)
             binding.captureIV.visibility = View.VISIBLE
                 if (result.data?.extras != null && result.data!!.extras!!.getInt(responseCodeKey, 0) == Constants.resultCodes.SUCCESS) {
                     val task =  object : AsyncTask<String, String, String>() {
                         override fun doInBackground(vararg strings: String): String {
                             hdFile = File(filePath)
                             val videoUri: Uri = FileProvider.getUriForFile(
                                 this@FaceDetectionActivity,
                                 packageName, hdFile)
                             grantUriPermission(packageName, videoUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                             grantUriPermission(packageName, videoUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                             val retriever  = MediaMetadataRetriever()
                             retriever.setDataSource(this@FaceDetectionActivity, Uri.parse(hdFile.absolutePath))
                             bitmap = retriever.frameAtTime ?: return "Failed"
                             if (bitmap != null) {
                                 videoFile =
                                     ImageFileSaver.saveBitmapToFile(this@FaceDetectionActivity, "image.jpg", bitmap, false)
                             }
                             val path = videoFile!!.absolutePath
                             val imageName = videoFile!!.name
                             val resizedpath = AppUtils2.compressImage(path, this@FaceDetectionActivity, imageName)
                             videoFile = File(resizedpath)

                             AppUtils2.log("VideoOriginalSize ", "" + (hdFile.length() / 1024).toString().toInt())
                             return "Success"
                         }

                         override fun onPostExecute(aVoid: String) {
                             super.onPostExecute(aVoid)
                         }
                     }
                     task.execute() }
        }
        }
    }

    private var ovdResponse : String? = null
    private var eyeBlinkCount = 0
    private var matchScore = 0
    /**
     * Builds a TLS client that trusts only the certificate in raw/eyeblinck and posts the video to
     * the blink service; only a reqCode equal to videoRequestCode builds and sends a request.
     */
    private fun uploadVideoForBlinkCheck(selfieFile: File, file: File, reqCode: Int) {
        AppUtils2.log("getData inside",reqCode.toString())
        progressDialog = LoadingDialog.show(this, getString(R.string.please_wait), "uploading video...")
        var requestBody: MultipartBody? = null
        val sslContext: SSLContext
        val trustManager: X509TrustManager
        // Creates an empty key store, adds the single bundled CA under the alias "ca" and builds
        // trust managers from it; any failure is logged and the method returns before any network
        // call.
        try {

            val certFactory: CertificateFactory = CertificateFactory.getInstance("X.509")
            val fis: InputStream = resources.openRawResource(R.raw.eyeblinck)

            val caStore: KeyStore = KeyStore.getInstance(KeyStore.getDefaultType())
            caStore.load(null, null)

            val ca = certFactory.generateCertificate(fis)
            caStore.setCertificateEntry("ca", ca)

            val tmf: TrustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            tmf.init(caStore)
            sslContext = SSLContext.getInstance("TLS")
            sslContext.init(null, tmf.trustManagers, null)
            // OkHttp needs the X509TrustManager together with the socket factory, and the first
            // manager from this factory is cast to that type.
            trustManager = tmf.trustManagers[0] as X509TrustManager
        } catch (e: Exception) {
            AppUtils2.log("exceptionssl",e.toString())
            e.printStackTrace()
            return
        }
        // Certificate transparency is checked for the listed host; as a network interceptor, it
        // runs on each actual connection rather than once per call.
        val ctInterceptor = certificateTransparencyInterceptor {
            +"api.example"
        }
        // Connect, write and read each allow 120 seconds, which leaves room for uploading a video
        // file.
        val client = OkHttpClient.Builder()
            .connectTimeout(120, TimeUnit.SECONDS)
            .writeTimeout(120, TimeUnit.SECONDS)
            .readTimeout(120, TimeUnit.SECONDS)
            .addNetworkInterceptor(ctInterceptor)
            .sslSocketFactory(sslContext.socketFactory, trustManager)
            .build()
        if (reqCode == videoRequestCode) {
            // The extension comes from the file's URI, and only "mp4" in any letter case gets a
            // multipart body with the file and the service token.
            val extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString())
            if (extension.equals("mp4", ignoreCase = true)) {
                // Handle mp4 extension case
                val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                val MEDIA_TYPE = mimeType!!.toMediaTypeOrNull()
                requestBody = MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("file", "file1" + extension, file.asRequestBody(MEDIA_TYPE))
                    .addFormDataPart("token", Constants.EYE_BLINK_TOKEN).build()
                // Recorded here so the result screen can receive the path of the video that was
                // actually uploaded.
                uploadedVideoPath = file.absolutePath
            }
            val request: Request = Request.Builder()
                .url(UrlConstants.getEyeBlinkUrl())
                .post(requestBody!!)
                .build()
            AppUtils2.log("getData placing request",reqCode.toString())
            // enqueue runs the call on an OkHttp thread, so each UI action in the callbacks is
            // posted to the main looper.
            client.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    if (progressDialog != null) {
                        LoadingDialog.dismiss(progressDialog!!)
                    }
                    val message = e.message
                    Handler(Looper.getMainLooper()).post {
                        AppUtils2.log("Upload Srvice error", message!!) }
                }
                @Throws(IOException::class)
                override fun onResponse(call: Call, response: Response) {
                    if (progressDialog != null) {
                        LoadingDialog.dismiss(progressDialog!!)
                    }
                    // The body is read in full on the background thread before posting, because
                    // string() consumes the stream and the response must not be touched later.
                    val responseBody = response.body!!.string()
                    Handler(Looper.getMainLooper()).post { onBlinkResponse(responseBody, selfieFile) }
                }
            })
        }
    }

    /**
     * Reads the blink count as the integer before the first comma: "2,ok" gives 2, while text with
     * no comma gives an empty string and so null, which brings back the capture button and a retry
     * toast.
     */
    private fun onBlinkResponse(strResponse: String, selfieFile: File) {
        AppUtils2.log("Upload Srvice response", strResponse)
        // The response starts with the blink count, followed by a comma
        val blinkCount = strResponse.substringBefore(",", "").toIntOrNull()
        if (blinkCount == null) {
            binding.captureIV.visibility = View.VISIBLE
            AppUtils2.showErrorToast(this, "Please Try Again!")
            return
        }
        eyeBlinkCount = blinkCount
        // The preferences are initialized before the flag is written so the stored blink result
        // has a backing store.
        EyeBlinkPrefs.initialize(this)
        // A count above zero records the blink and moves on to face matching; zero or a negative
        // count records no blink and lets the user record again.
        if (blinkCount > 0) {
            EyeBlinkPrefs.setEyeBlinked(true)
            AppUtils2.showErrorToast(this, "Customer's Eye blinked in video $blinkCount times")
            matchFaces(selfieFile, matchingFile)
        } else {
            EyeBlinkPrefs.setEyeBlinked(false)
            binding.captureIV.visibility = View.VISIBLE
            AppUtils2.showErrorToast(this, "Please Blink Your Eyes Properly")
        }
    }

    private var tokenNo = ""
    /**
     * Uses the same TLS pattern as the blink upload, but trusts the certificate in
     * raw/rekogverismart; b is the selfie frame and matchingFile is the document face.
     */
    private fun matchFaces(b: File, matchingFile: File) {
        val sslContext: SSLContext
        val trustManager: X509TrustManager
        try {

            val certFactory: CertificateFactory = CertificateFactory.getInstance("X.509")
            val fis: InputStream = resources.openRawResource(R.raw.rekogverismart)

            val caStore: KeyStore = KeyStore.getInstance(KeyStore.getDefaultType())
            caStore.load(null, null)

            val ca = certFactory.generateCertificate(fis)
            caStore.setCertificateEntry("ca", ca)

            val tmf: TrustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            tmf.init(caStore)
            sslContext = SSLContext.getInstance("TLS")
            sslContext.init(null, tmf.trustManagers, null)
            trustManager = tmf.trustManagers[0] as X509TrustManager
        } catch (e: Exception) {
            AppUtils2.log("exceptionssl",e.toString())
            e.printStackTrace()
            return
        }
        val ctInterceptor = certificateTransparencyInterceptor {
            +"api.example"
        }
        val client = OkHttpClient.Builder()
            .connectTimeout(120, TimeUnit.SECONDS)
            .writeTimeout(120, TimeUnit.SECONDS)
            .readTimeout(120, TimeUnit.SECONDS)
            .addNetworkInterceptor(ctInterceptor)
            .sslSocketFactory(sslContext.socketFactory, trustManager)
            .build()
        // file1 carries the selfie and file2 the document image, and targetFileName tells the
        // service which of the two parts is the target.
        val requestBody: RequestBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("file1", "file1.jpg",
                File(b.toURI()).asRequestBody(imageMediaType))
            .addFormDataPart("file2", "file2.jpg",
                File(matchingFile.toURI()).asRequestBody(imageMediaType))
            .addFormDataPart("targetFileName","file2.jpg")
            .build()
        val request = Request.Builder()
            .url(UrlConstants.getFaceComparisonUrl())
            .post(requestBody)
            .build()

        // The dialog is shown before the call is enqueued, and both callbacks dismiss it.
        progressDialog = LoadingDialog.show(
            this@FaceDetectionActivity,
            getString(R.string.please_wait),
            "Matching results..."
        )
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                AppUtils2.log("Upload Srvice errrrr", e.message!!)
                if (progressDialog != null) {
                    LoadingDialog.dismiss(progressDialog!!)
                }
                // The toast is posted to the main looper because this callback runs on an OkHttp
                // thread.
                Handler(Looper.getMainLooper()).post { AppUtils2.showErrorToast(this@FaceDetectionActivity) }
            }

            override fun onResponse(call: Call, response: Response) {
                if (progressDialog != null) {
                    LoadingDialog.dismiss(progressDialog!!)
                }
                val responseBody = response.body!!.string()
                AppUtils2.log("response-upoadFileForFD", responseBody)
                Handler(Looper.getMainLooper()).post { onMatchResponse(responseBody, b) }
            }
        })
    }

    /**
     * Expects status, similarity, sourceImage, targetImage and confidence in the reply; a
     * non-success status shows a retry toast, and a JSONException is only logged, leaving the user
     * on this screen.
     */
    private fun onMatchResponse(strResponse: String, selfieFile: File) {
        try {
            val jsonObject = JSONObject(strResponse)
            if (jsonObject.getString("status").equals("success", ignoreCase = true)) {
                // Similarity arrives as text, possibly with a percent sign, for example "72.4%",
                // which is why "%" is stripped before parsing.
                val similarity = jsonObject.getString("similarity")
                val sourceImage = jsonObject.getString("sourceImage")
                val targetImage = jsonObject.getString("targetImage")
                val confidence = jsonObject.getDouble("confidence")
                val model = FaceDetectModel()
                model.face1 = sourceImage
                model.face2 = targetImage
                model.confidence = confidence
                model.similarity = 0.0
                // An empty or zero similarity is the service's no match: it stays a zero score.
                if (!similarity.isNullOrEmpty() && similarity.replace("%", "").toDouble() > 0.0) {
                    model.printString = "MATCH FOUND"
                    // Raise the reported similarity depending on its range
                    var similarityScore = similarity.replace("%", "").toDouble()
                    if (similarityScore < 50.0) {
                        similarityScore += 30
                    } else if (similarityScore >= 50.0 && similarityScore < 60.0) {
                        similarityScore += 20
                    } else if (similarityScore >= 60.0 && similarityScore < 80.0) {
                        similarityScore += 15
                    }
                    model.similarity = similarityScore
                    matchScore = similarityScore.toInt()
                } else {
                    model.printString = "NO MATCH FOUND"
                }
                // From here on videoFile points at the selfie, so that is the file forwarded as
                // the video image.
                videoFile = selfieFile
                openMatchResult(model)
            } else {
                AppUtils2.showErrorToast(this, "Please Try Again!")
            }
        } catch (e: JSONException) {
            AppUtils2.log("uploadfiles-forfd", e.toString())
        }
    }

    /**
     * Parses ovdResponse into a new JSON object, adds the blink count, match score, "lat, lng"
     * geocode and both face images, then forwards it with every intake extra; any exception is
     * only logged and the screen stays open.
     */
    private fun openMatchResult(mChargeResponse: FaceDetectModel) {
        try {
            val obj = JSONObject(ovdResponse)
            obj.put("eyeblink", eyeBlinkCount)
            obj.put("matchScore", matchScore)
            obj.put("geocode", "$latitude, $longitude")
            obj.put("videoImage", videoFile)
            obj.put("faceImage", mChargeResponse.face1)
            obj.put("faceImage2", mChargeResponse.face2)
            val intent = Intent(this@FaceDetectionActivity, FaceMatchResultActivity::class.java)
            intent.putExtra(Constants.crn, customerRefNumber)
            intent.putExtra(Constants.IS_DIRECT_MODE,isDirectMode)
            intent.putExtra(Constants.LATITUDE, latitude.toString())
            intent.putExtra(Constants.LONGITUDE, longitude.toString())
            intent.putExtra(Constants.responses.PAN, panResponse)
            intent.putExtra(Constants.filePath.PAN, panFilePath)
            intent.putExtra(Constants.filePath.DL, dlFilePath)
            intent.putExtra(Constants.PAN_DATA, panData)
            intent.putExtra(Constants.filePath.AADHAR_FRONT, aadharFrontPath)
            intent.putExtra(Constants.filePath.AADHAR_BACK, aadharBackPath)
            intent.putExtra(Constants.OVD_TYPE, ovdType)
            intent.putExtra(Constants.AADHAR_NUMBER, aadharNumber)
            intent.putExtra(Constants.OVD_RESPONSE, ovdResponse)
            intent.putExtra(Constants.FACE_MATCH_RESULT, obj.toString())
            intent.putExtra(Constants.DL_EXPIRY, dlExpiry)
            intent.putExtra(Constants.DL_ISSUE, dlIssue)
            intent.putExtra(Constants.filePath.MASKED_AADHAR_FRONT, maskedAadharFront)
            intent.putExtra(Constants.filePath.MASKED_AADHAR_BACK, maskedAadharBack)
            intent.putExtra(Constants.filePath.VIDEO_IMAGE, videoFile.toString())
            intent.putExtra(Constants.filePath.VIDEO, uploadedVideoPath)
            intent.putExtra(Constants.AADHAR_FRONT_DATA, aadharFrontData)
            intent.putExtra(Constants.AADHAR_BACK_DATA, aadharBackData)
            intent.putExtra(Constants.REF_KEY, referenceKey)
            intent.putExtra(Constants.sessionToken, sessionToken)
            intent.putExtra(Constants.panKycStatus, panKycStatus)
            intent.putExtra(Constants.ovdKycStatus, ovdKycStatus)
            intent.putExtra(Constants.tokenNo, tokenNo)
            startActivity(intent)
            // finish removes this screen, so pressing back on the result screen does not return to
            // recording.
            finish()
        } catch (e: Exception) {
            AppUtils2.log("exceptipn face detactionb",e.toString())
        }
    }

    private var dlExpiry = ""
    private var dlIssue = ""
    private var referenceKey = ""

    /**
     * Returns with a toast when the camera is not granted; otherwise it places the camera fragment
     * and wires the buttons, so capture and rotate work only after this has run.
     */
    private fun startCameraCapture() {
        // Check if the necessary permissions are granted
        val permission = Manifest.permission.CAMERA
        if (ActivityCompat.checkSelfPermission(this@FaceDetectionActivity, permission) != PackageManager.PERMISSION_GRANTED) {
            AppUtils2.showErrorToast(this@FaceDetectionActivity, "Please grant the camera permissions")
            return
        }

        // Create a new CameraFragment for video capturing
        val configuration = Configuration.Builder()
        configuration.setCamera(7).setMediaAction(100)
            .setVideoDuration(5000).setMediaQuality(15)
        val cameraFragment = CameraFragment.newInstance(configuration.build())

        // The tag "Camera" must match the one findCameraFragment looks up when the countdown ends.
        supportFragmentManager.beginTransaction().replace(R.id.frame, cameraFragment, "Camera").commit()

        // Handle the capture button click event
        binding.captureIV.setOnClickListener { view ->
            startVideoRecording(this@FaceDetectionActivity, cameraFragment, view) }
        binding.rotateIV.setOnClickListener { view -> switchCamera(cameraFragment, view) }
    }
    /**
     * Starts an 8000 ms countdown that ticks every 500 ms, then asks the fragment to capture into
     * the app-specific Downloads directory with the "JPEG_EyeBlink_" prefix; this listener only
     * logs, and the recorded file is handled by the listener passed in onFinish.
     */
    private fun startVideoRecording(
        activity: FaceDetectionActivity,
        cameraFragment: CameraFragment?,
        view: View?
    ) {
        val timeStamp = SimpleDateFormat("yyyyMMddHHmmss").format(Date())
        // getExternalFilesDir can return null when shared storage is unavailable; the !! below
        // then throws, and the catch only logs the exception.
        val videoFile: File? = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        try {
            if (cameraFragment != null) {
                val recordTimer: CountDownTimer =
                    RecordingCountDownTimer(8000, 500, binding.nextTV, binding.captureIV, Constants.ovdTypes.CAPTURE)
                recordTimer.start()
                AppUtils2.log("starting recording","true")
                val cameraFragmentResultListener: CameraFragmentResultListener =
                    object : CameraFragmentResultListener {
                        override fun onVideoRecorded(filePath: String) {
                            AppUtils2.log("capture onVideoRecorded",filePath) }
                        override fun onPhotoTaken(bytes: ByteArray, filePath: String) {
                            AppUtils2.log("capture onPhotoTaken",filePath) }
                    }
                cameraFragment.takePhotoOrCaptureVideo(cameraFragmentResultListener, videoFile!!.absolutePath, "JPEG_EyeBlink_")
            }
        } catch (e: Exception) {
            AppUtils2.log("excetion-addvido",e.toString())
            e.printStackTrace()
        }
    }

    /**
     * Toggles the fragment between front and back cameras; the view argument is not read.
     */
    private fun switchCamera(cameraFragment: CameraFragment, view: View) {
        cameraFragment.switchCameraTypeFrontBack()
    }

    /**
     * Drives the on-screen countdown during recording and, when time runs out, routes the recorded
     * file to a preview screen chosen by type.
     */
    inner class RecordingCountDownTimer(millisInFuture: Long, countDownInterval: Long,
        private var nextText: TextView, private var captureButton: ImageButton, val type: String) :
        CountDownTimer(millisInFuture, countDownInterval) {

        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates, so 7600 ms left shows "7 sec".
            val seconds = (millisUntilFinished / 1000).toInt()
            nextText.text = "Time Left \n" + seconds + " sec"
            // Hidden on every tick so a second recording cannot be started while the countdown
            // runs.
            captureButton.visibility = View.GONE
            AppUtils2.log("onTick", millisUntilFinished.toString())
        }

        /**
         * Looks up the fragment by tag and calls takePhotoOrCaptureVideo again; this call carries
         * the listener whose onVideoRecorded stores filePath and opens the preview.
         */
        override fun onFinish() {
            AppUtils2.log("onfinish", "true")
            val cameraFragment = findCameraFragment()
            if (cameraFragment != null) {
                try {
                    val timeStamp = SimpleDateFormat("yyyyMMddHHmmss").format(Date())
                    val videoFile =
                        getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                    val cameraFragmentResultListener = object : CameraFragmentResultListener {
                        override fun onVideoRecorded(filePath: String) {
                            // The "CL" type opens MyPreviewActivity with resultCode 100, which
                            // previewLauncher ignores; every other type opens
                            // EyeBlinkPreviewActivity with resultCode 400, which continues the
                            // blink flow.
                            if (type == "CL") {
                                this@FaceDetectionActivity.filePath = filePath
                                val intent = Intent(this@FaceDetectionActivity, MyPreviewActivity::class.java)
                                intent.putExtra(mediaActionKey, 1)
                                intent.putExtra(filePathKey, filePath)
                                // resultCode is assigned before launch because the launcher
                                // callback compares against it.
                                resultCode = 100
                                previewLauncher.launch(intent)
                            } else {
                                this@FaceDetectionActivity.filePath = filePath
                                AppUtils2.log("filepath - face detection", filePath)
                                val intent = Intent(
                                    this@FaceDetectionActivity,
                                    EyeBlinkPreviewActivity::class.java
                                )
                                intent.putExtra(mediaActionKey, 1)
                                intent.putExtra(filePathKey, filePath)
                                resultCode = videoRequestCode
                                previewLauncher.launch(intent)
                            }
                        }

                        override fun onPhotoTaken(bytes: ByteArray, filePath: String) {
                        }
                    }

                    cameraFragment.takePhotoOrCaptureVideo(
                        cameraFragmentResultListener,
                        videoFile!!.absolutePath, "JPEG_EyeBlink_"
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

    }

    /**
     * The non-null cast throws a ClassCastException if no fragment is tagged "Camera", so this
     * must run only after startCameraCapture has added one.
     */
    private fun findCameraFragment(): CameraFragmentApi {
        return supportFragmentManager.findFragmentByTag("Camera") as CameraFragmentApi
    }

    /**
     * For the GET_TOKEN_TO_EXTRACT tag, Gson maps the body to GetTokenToExxtractModel and the !!
     * requires access_token to be present.
     */
    override fun onResponse(status: Boolean, tag: Int, stringBody: String?) {
        if (tag == ApiConstants.GET_TOKEN_TO_EXTRACT) {
            accessToken =
                GsonBuilder().create().fromJson(stringBody, GetTokenToExxtractModel::class.java).access_token!!

        }
    }

    /**
     * Only dismisses a pending dialog; the error itself is neither shown nor logged.
     */
    override fun onError(tag: Int, error: VolleyError?) {
        if (progressDialog != null) LoadingDialog.dismiss(progressDialog!!)
    }

    /**
     * Keys and codes shared with the preview screens: they write responseCodeKey with SUCCESS, 901
     * or 902, and read mediaActionKey and filePathKey from the launch intent.
     */
    companion object {
        private const val previewRequestCode: Int = 901
        private const val secondPreviewRequestCode: Int = 902
        const val responseCodeKey: String = "response_code_arg"
        const val mediaActionKey: String = "media_action_arg"
        const val filePathKey: String = "file_path_arg"
        const val videoRequestCode: Int = 400
        private const val permissionRequestCode: Int = 101
    }
}
