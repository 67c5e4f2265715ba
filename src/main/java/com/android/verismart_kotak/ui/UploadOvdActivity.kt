/*
 * Captures, crops and compresses a photo of an identity document (driving licence, or Aadhaar
 * front and back), sends Aadhaar images for masking, previews them, uploads them for OCR and
 * passes the results to the confirmation, face-detection or consent screens. On start it fetches a
 * bearer token. An upload tap fetches an auth token, and that reply opens the camera; the photo
 * then goes through the cropper, masking where it applies, a preview screen and an OCR upload. One
 * result launcher serves the camera, preview and confirmation screens, so pendingRequestCode
 * routes each return and the string ovdType picks the document branch at every step. ApiClient
 * replies arrive through the ApiObserver callbacks keyed by request index, while OCR runs over a
 * separate OkHttp call whose callback posts back to the main thread. Tokens, file paths and OCR
 * text are kept in fields and copied into the extras of whichever screen comes next.
 */
package com.android.verismart_kotak.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.util.Base64
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.android.verismart_kotak.R
import com.android.verismart_kotak.utils.PermissionUtil
import com.android.volley.NetworkResponse
import com.android.volley.VolleyError
import com.appmattus.certificatetransparency.certificateTransparencyInterceptor
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageView
import com.canhub.cropper.options
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.syrazo.ApiClient
import com.syrazo.ApiConstants
import com.syrazo.ApiObserver
import com.syrazo.AppConstants2
import com.syrazo.AppUtils2
import com.syrazo.GenericAlertDialogBinding
import com.syrazo.ImageFileSaver
import com.syrazo.LoadingDialog
import com.syrazo.PreferenceStore
import com.syrazo.UidEncryptor
import com.syrazo.Checksum
import com.syrazo.UploadOvdBinding
import com.syrazo.UrlConstants
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit

/**
 * Serves as the ApiObserver for the bearer-token, auth-token, JWT, Aadhaar-verify and DL-verify
 * requests, so those replies land in onResponse or onError and are told apart only by apiIndex;
 * the masking request gets its own anonymous observer instead.
 */
class UploadOvdActivity : AppCompatActivity(), ApiObserver {

    private lateinit var binding: com.syrazo.UploadOvdBinding

    /**
     * photoFilePath first holds the bare file name and is then replaced by the absolute cache path
     * in launchCamera; it is saved in onSaveInstanceState because the activity can be recreated
     * while the camera is in front, and the capture result needs it.
     */
    private var photoUri: Uri? = null
    private var photoFilePath: String? = null
    /**
     * Set to ovdType plus ".jpg" in launchCamera; used as the output name for compressImage on the
     * raw-photo fallback, in masking and in the Aadhaar preview returns.
     */
    private var pictureFileName = ""
    /**
     * These codes are never handed to the system; they are stored in pendingRequestCode so
     * handleActivityResult knows which screen just returned.
     */
    private val CAPTURE_REQUEST_CODE = 101
    private val CAPTURE_RETRY_REQUEST_CODE = 102
    /**
     * Request code passed to PermissionUtil when camera permissions are missing.
     */
    private var cameraPermissionRequestCode = 1000
    /**
     * Below Android 13 the storage-write permission is requested along with the camera; onCreate
     * narrows the list to the camera alone from API 33 (TIRAMISU) on. hasAllPermissions must see
     * every entry granted before launchCamera runs.
     */
    private var requiredPermissions = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
    )
    /**
     * Set immediately before each activityLauncher.launch and read when that launch returns. The
     * default 0 matches no branch in handleActivityResult, so a result that arrives before any
     * launch does nothing.
     */
    var pendingRequestCode = 0
    /**
     * Holds the LoadingDialog shown last; each new show overwrites it, and responses and errors
     * dismiss whatever it points to.
     */
    private var progressDialog: LoadingDialog? = null

    /**
     * Time of the last accepted upload tap on the elapsedRealtime clock, which keeps counting
     * through sleep and is unaffected by wall-clock changes.
     */
    private var lastClickTime: Long = 0

    /**
     * Filled from responseData.jwtToken when a jwtTokenRequest reply has code "000".
     */
    private var jwtToken = ""
    /**
     * Filled by the authTokenRequest reply; sent with the masking request and forwarded to
     * ConfirmDetailsActivity.
     */
    private var authToken = ""
    /**
     * Document type that steers the flow: set by the spinner, switched to DocTypes.aadhaar() after
     * Aadhaar verification, consent or front OCR, compared against both OvdTypes and DocTypes
     * constants, and used to name the captured file.
     */
    private var ovdType = ""
    /**
     * Reference key from the Aadhaar verify reply or the consent screen's result; forwarded to
     * OfflineAadharConsentActivity.
     */
    private var refKey = ""
    private var crn = ""
    /**
     * panResponse, panData, panFilePath and crn come from the launching intent and are only
     * carried forward to later screens.
     */
    private var panResponse = ""
    private var panData = ""
    /**
     * Filled by the bearerTokenRequest reply started in onCreate and empty until it arrives. It is
     * the Authorization header for OCR and for the Aadhaar and DL verification posts, and the
     * second argument of the DL-number encryption.
     */
    private var bearerToken = ""
    private var customerId = ""
    private var hasExistingCustomer = false
    private var existingCustomerData = ""
    private var customerRef = ""
    /**
     * Holds the raw OCR reply body from the Aadhaar-front pass; the next pass under
     * DocTypes.aadhaar() forwards this saved body, not its own reply, as the OCR response.
     */
    private var pendingDocPath = ""
    /**
     * Extra key under which MyPreviewActivity's result carries a file path; it is read with !!, so
     * a preview result without it throws.
     */
    private val filePathArg = "file_path_arg"
    /**
     * Aadhaar number returned by the consent screen; kept apart from aadharNumber, which holds the
     * OCR value.
     */
    private var scannedAadharNumber = ""
    /**
     * lateinit: first assigned from data.number in the Aadhaar-front OCR branch. It must be set
     * before verifyAadhar or the DocTypes.aadhaar() OCR branch reads it, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var aadharNumber: String
    private var aadharFrontData = ""
    private var aadharBackData = ""
    private var dlJsonData = ""
    /**
     * The masked paths come back from the preview screen. The aadharFront/Back paths hold the
     * compressed unmasked captures, which are what OCR uploads. All four are forwarded to the
     * confirmation and consent screens.
     */
    private var maskedFrontPath = ""
    private var maskedBackPath = ""
    private var dlImagePath = ""
    private var aadharFrontPath = ""
    private var aadharBackPath = ""

    private var panFilePath = ""
    private var sessionToken = ""
    private var panKycStatus = ""

    private val imageMediaType: MediaType? = "image/*".toMediaTypeOrNull()


    /**
     * The three preview codes 2000 to 2002 must stay contiguous, because handleActivityResult
     * tests the range AADHAR_FRONT_PREVIEW_REQUEST_CODE..DL_PREVIEW_REQUEST_CODE to detect a
     * retake; any new code placed inside that range would be treated as a preview.
     */
    val AADHAR_FRONT_PREVIEW_REQUEST_CODE = 2000
    val AADHAR_BACK_PREVIEW_REQUEST_CODE = 2001
    private val DL_PREVIEW_REQUEST_CODE = 2002
    /**
     * Consent codes mark returns from ConfirmDetailsActivity and the Aadhaar back-data screen; the
     * DL one lands in a branch that does nothing.
     */
    val AADHAR_CONSENT_REQUEST_CODE = 2003
    private val AADHAR_BACK_CONSENT_REQUEST_CODE = 2004
    val DL_CONSENT_REQUEST_CODE = 2005



    /**
     * Shows the loading dialog and posts the stored cpId and agentId (empty string when unset) to
     * the authenticate URL. The reply, tagged bearerTokenRequest, dismisses the dialog and sets
     * bearerToken. Called once at the end of onCreate.
     */
    private fun requestBearerToken() {
        progressDialog = LoadingDialog.show(
            this,
            "Please Wait...",
            ""
        )
        val jsonObject = JSONObject()
        jsonObject.put(
            "cpId",
            PreferenceStore.getString2(AppConstants2.cpIdKey, "")
        )
        jsonObject.put(
            "agentId",
            PreferenceStore.getString2(
                AppConstants2.ExtraKeys.agentIdKey(),
                ""
            )
        )
        ApiClient.getOrCreate(this).postJson(
            ApiConstants.bearerTokenRequest(), this,
            UrlConstants.getAuthenticateUrl(), jsonObject
        )
    }

    /**
     * Posts the same body to the same URL as requestBearerToken; only the request index differs,
     * so the reply fills authToken and then calls startCapture. No loading dialog is shown for
     * this call.
     */
    private fun requestAuthToken() {
        val jsonObject = JSONObject()
        jsonObject.put(
            "cpId",
            PreferenceStore.getString2(AppConstants2.cpIdKey, "")
        )
        jsonObject.put(
            "agentId",
            PreferenceStore.getString2(
                AppConstants2.ExtraKeys.agentIdKey(),
                ""
            )
        )
        ApiClient.getOrCreate(this).postJson(
            ApiConstants.authTokenRequest(), this,
            UrlConstants.getAuthenticateUrl(), jsonObject
        )
    }

    /**
     * Opens the camera only when every entry in requiredPermissions is already granted. Otherwise
     * it hands off to PermissionUtil with request code 1000: requestAllCameraPermissions when the
     * platform reports no rationale is due for the camera, askAllCameraPermission when one is.
     */
    private fun startCapture() {
        if (hasAllPermissions(requiredPermissions)) {
            // All permissions are granted, start capturing
            launchCamera()
        } else {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.CAMERA
                )
            ) {
                PermissionUtil.requestAllCameraPermissions(
                    this,
                    cameraPermissionRequestCode
                )
            } else {
                PermissionUtil.askAllCameraPermission(
                    this,
                    cameraPermissionRequestCode
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = com.syrazo.UploadOvdBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // PreferenceStore gets its context here, before requestBearerToken reads cpId and agentId
        // from it at the end of this method.
        PreferenceStore.setContext(this)
        // Only the capture state (request code, photo path and name, DL image path and document
        // type) comes back after recreation; tokens, Aadhaar paths and OCR data start empty again.
        if (savedInstanceState != null) {
            pendingRequestCode = savedInstanceState.getInt("pendingRequestCode", 0)
            photoFilePath = savedInstanceState.getString("photoFilePath")
            pictureFileName = savedInstanceState.getString("pictureFileName", "")
            dlImagePath = savedInstanceState.getString("dlImagePath", "")
            ovdType = savedInstanceState.getString("ovdType", "")
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requiredPermissions = arrayOf(
                Manifest.permission.CAMERA,
            )
        }


        // These four extras are required: !! throws NullPointerException when the launching intent
        // lacks any of them. sessionToken and panKycStatus fall back to empty strings instead.
        panFilePath =
            intent.getStringExtra(AppConstants2.FileKeys.panFilePathKey())!!
        panResponse =
            intent.getStringExtra(AppConstants2.ResponseKeys.panResponseKey())!!
        panData =
            intent.getStringExtra(AppConstants2.ExtraKeys.panDataKey())!!
        crn =
            intent.getStringExtra(AppConstants2.ExtraKeys.crnKey())!!
        sessionToken = intent.getStringExtra(AppConstants2.sessionTokenKey()) ?: ""
        panKycStatus = intent.getStringExtra(AppConstants2.panKycStatusKey()) ?: ""

        // toString() on a null String? yields the text "null", so a missing customerRef or
        // customerId extra becomes "null" rather than an empty string.
        customerRef =
            (intent.getStringExtra(AppConstants2.ExtraKeys.customerRefKey()) as String?).toString()
        customerId =
            (intent.getStringExtra(AppConstants2.ExtraKeys.customerIdKey()) as String?).toString()
        hasExistingCustomer =
            intent.getBooleanExtra(
                AppConstants2.ExtraKeys.hasExistingCustomerKey(),
                false
            )
        // The existing customer's data is read, and required by !!, only when the flag is true;
        // otherwise the field stays empty.
        if (hasExistingCustomer) {
            existingCustomerData =
                intent.getStringExtra(
                    AppConstants2.ExtraKeys.existingCustomerDataKey()
                )!!

        }


        setupOvdTypeSpinner()

        binding.btnClose.setOnClickListener { view -> onCloseClick(view) }

        binding.btnUpload.setOnClickListener {
            // Taps within 1000 ms of the last accepted one are dropped: after an accepted tap at
            // elapsedRealtime 5000, a tap at 5400 is ignored, while one at 6000 goes through and
            // moves the mark to 6000.
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                return@setOnClickListener
            }
            lastClickTime = SystemClock.elapsedRealtime()
            // Aadhaar front and DL first fetch an auth token, whose reply opens the camera;
            // Aadhaar back goes straight to startCapture without fetching a new token. Any other
            // ovdType, including an empty one, does nothing.
            if (ovdType == AppConstants2.OvdTypes.aadharFront()) {
                requestAuthToken()
            } else if (ovdType == AppConstants2.OvdTypes.aadharBack()) {
                startCapture()
            } else if (ovdType == AppConstants2.OvdTypes.drivingLicense()) {
                requestAuthToken()
            }
        }
        requestBearerToken()
    }

    /**
     * Keys must match those read back in onCreate; fields not written here are lost when the
     * activity is recreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("pendingRequestCode", pendingRequestCode)
        outState.putString("photoFilePath", photoFilePath)
        outState.putString("pictureFileName", pictureFileName)
        outState.putString("dlImagePath", dlImagePath)
        outState.putString("ovdType", ovdType)
    }

    /**
     * Each document type writes to its own fixed file in cacheDir, so a retake of the same type
     * overwrites the earlier photo. The FileProvider authority, package name plus ".provider",
     * must match the provider declared for this app, and the grant flags let the camera app write
     * to that URI.
     */
    private fun launchCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        // Name the image after the current document type
        photoFilePath = ovdType + ".jpg"
        pictureFileName = ovdType + ".jpg"

        // Create a File object with the specified file name in the cache directory
        val photoFile = File(cacheDir, photoFilePath)

        // Set the photoFilePath to the absolute path of the newly created file
        photoFilePath = photoFile.absolutePath

        // Get the FileProvider URI for the file
        photoUri = FileProvider.getUriForFile(
            this,
            applicationContext.packageName + ".provider",
            photoFile
        )

        // Pass the output URI to the camera intent as an extra
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        pendingRequestCode = CAPTURE_REQUEST_CODE
        activityLauncher.launch(intent)
    }


    /**
     * Checks if the app has all the specified permissions.
     */
    private fun hasAllPermissions(permissions: Array<String>): Boolean {
        // all() on an empty array returns true, so an empty permission list counts as fully
        // granted.
        return permissions.all { permission ->
            ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Both launchers are registered in property initializers, during construction, which the
     * Activity Result API requires to happen before the activity reaches STARTED.
     */
    private val cropLauncher = registerForActivityResult(CropImageContract()) { result ->
        handleCropResult(result)
    }

    /**
     * Shared by the camera, preview and confirmation launches; the StartActivityForResult contract
     * returns only resultCode and data, hence the routing by pendingRequestCode.
     */
    val activityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handleActivityResult(result)
    }

    /**
     * Handles the cropping result.
     */
    private fun handleCropResult(result: CropImageView.CropResult) {
        // On success the cropped file's path, asserted non-null, goes to handleCroppedImage;
        // otherwise the error is logged, a toast asks the user to retry, and no new camera launch
        // is started.
        if (result.isSuccessful) {
            result.uriContent
            val croppedfilePath =
                result.getUriFilePath(this, false)!!

            handleCroppedImage(croppedfilePath)
        } else {
            AppUtils2.log("cropError", result.error.toString())
            AppUtils2.showToast(
                this, "Failed to crop, try again"
            )
        }
    }

    /**
     * Launches the cropping activity.
     */
    fun launchCropper(filePath: String) {
        val uri = Uri.fromFile(File(filePath)) // Convert stored file path to Uri
        cropLauncher.launch(
            options(uri) {
                setGuidelines(CropImageView.Guidelines.ON)
                setOutputCompressFormat(Bitmap.CompressFormat.PNG) // Save cropped image as PNG
            }
        )
    }

    /**
     * The list holds only "DL", so the startsWith test picks drivingLicense for it; the
     * aadharFront branch is reached only if other entries are added. A Spinner also reports its
     * initial selection, which gives ovdType a value before the first upload tap.
     */
    private fun setupOvdTypeSpinner() {
        val ovdTypes = arrayOf("DL")

        val adapter = ArrayAdapter(
            this,
            android.R.layout.simple_spinner_item,
            ovdTypes
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerOvdType.adapter = adapter

        binding.spinnerOvdType.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                val selectedType = binding.spinnerOvdType.selectedItem.toString()

                if (selectedType.startsWith("DL")) {
                    ovdType = AppConstants2.OvdTypes.drivingLicense()
                } else {
                    ovdType = AppConstants2.OvdTypes.aadharFront()
                }
                AppUtils2.log("ovdType", ovdType)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                AppUtils2.log("onNothingSelected", "true")
            }
        }
    }

    private fun onCloseClick(view: View) {
        // Finishes without setting a result for the calling screen.
        finish()
    }


    /**
     * Sends the OCR-read aadharNumber encoded by UidEncryptor, plus a checksum computed over the
     * number followed by a fixed suffix, to the UID reference URL under bearerToken. A reply whose
     * data.status is "0" shows its error text; "1" stores refKey, switches ovdType to
     * DocTypes.aadhaar() and reopens the camera. In this class it is called from the Aadhaar retry
     * dialog.
     */
    private fun verifyAadhar() {
        progressDialog = LoadingDialog.show(
            this,
            getString(R.string.please_wait),
            "verifying..."
        )

        val jsonObject = JSONObject()
        jsonObject.put(
            "uid",
            UidEncryptor.encode(aadharNumber)
        )
        val concatString = aadharNumber + "CHECKSUM_SALT_PLACEHOLDER"
        jsonObject.put(
            "checksum",
            Checksum.compute(concatString)
        )
        ApiClient.getOrCreate(this).postJsonWithAuth(
            ApiConstants.aadharVerifyRequest(),
            jsonObject,
            this,
            UrlConstants.getUidRefUrl(),
            bearerToken
        )
    }

    /**
     * Builds its body from dlJsonData: "date" is copied as is, "dl_no" is encrypted with
     * bearerToken as the second argument, and consent "Y" and a fixed purpose text are added. A
     * success reply opens FaceDetectionActivity; an error reopens the retry dialog. In this class
     * it is called from the DL retry dialog.
     */
    private fun verifyDrivingLicense() {
        progressDialog = LoadingDialog.show(
            this,
            getString(
                R.string.please_wait
            ),
            "Verifying Driving License"
        )
        val jsonObject = JSONObject(dlJsonData)
        val jsonObject2 = JSONObject()
        jsonObject2.put(
            AppConstants2.ExtraKeys.dateKey(),
            jsonObject.getString("date")
        )
        jsonObject2.put(
            AppConstants2.ExtraKeys.dlNumberKey(),
            AppUtils2(this).encrypt(
                jsonObject.getString("dl_no"),
                bearerToken
            )
        )
        jsonObject2.put(AppConstants2.ExtraKeys.consentKey(), "Y")
        jsonObject2.put(
            AppConstants2.ExtraKeys.purposeKey(),
            "Welcome To The ExampleApp"
        )

        ApiClient.getOrCreate(this).postWithToken(
            ApiConstants.verifyDlRequest(),
            jsonObject2,
            this,
            UrlConstants.getVerifyDlUrl() + AppUtils2.getDeviceQuery(),
            bearerToken
        )
    }

    /**
     * A non-empty cropped path is compressed under the ovdType name; a null or empty one falls
     * back to the raw camera file under pictureFileName (the CAPTURE_RETRY route passes ""). The
     * result is routed by ovdType: DL to preview, Aadhaar front and back to masking, and any other
     * type goes nowhere. An exception from any step is only logged, so no further screen appears.
     */
    private fun handleCroppedImage(croppedfilePath: String?) {
        try {

            var fileToSend = ""
            if (croppedfilePath != null && croppedfilePath.isNotEmpty()) {
                fileToSend =
                    AppUtils2.compressImage(croppedfilePath, this, ovdType)
            } else {
                fileToSend =
                    AppUtils2.compressImage(photoFilePath, this, pictureFileName)
                // Size in whole KB by integer division, e.g. a 250,000-byte file logs 244.
                AppUtils2.log(
                    "ImageCompressSize ",
                    "${(File(fileToSend).length() / 1024).toString().toInt()} - $pictureFileName"
                )
            }
            if (ovdType == AppConstants2.OvdTypes.drivingLicense()) {
                // Kept so the DL preview's return can re-compress this file and upload it for OCR.
                dlImagePath = fileToSend
                val intent = Intent(this, MyPreviewActivity::class.java)
                intent.putExtra(
                    AppConstants2.ExtraKeys.previewModeKey(),
                    AppConstants2.PreviewModes.enabled()

                )
                intent.putExtra(
                    AppConstants2.ExtraKeys.previewFilePathKey(),
                    fileToSend
                )
                intent.putExtra(
                    AppConstants2.ExtraKeys.documentTypeExtraKey(),
                    AppConstants2.OvdTypes.drivingLicense()
                )
                pendingRequestCode = DL_PREVIEW_REQUEST_CODE
                activityLauncher.launch(intent)
            } else if (ovdType == AppConstants2.OvdTypes.aadharFront()) {
                // The unmasked compressed file is stored here; the front preview's return later
                // uploads this one for OCR, not the masked copy.
                aadharFrontPath = fileToSend
                maskAadharImage(fileToSend)
            } else if (ovdType == AppConstants2.OvdTypes.aadharBack()) {
                aadharBackPath = fileToSend
                maskAadharImage(fileToSend)
            }

        } catch (e: Exception) {
            AppUtils2.log(
                "exception camera cativity",
                e.toString()
            )
        }
    }

    /**
     * Branches on apiIndex alone and parses response as JSON inside each branch it handles; an
     * index not listed here is ignored.
     */
    override fun onResponse(
        success: Boolean,
        apiIndex: Int,
        response: String?
    ) {

        // DL verified: the raw reply, the carried PAN, CRN and DL image path and the document type
        // go to FaceDetectionActivity, and this screen closes.
        if (apiIndex == ApiConstants.verifyDlRequest()) {
            progressDialog?.let { LoadingDialog.dismiss(it) }
            val intent = Intent(this, FaceDetectionActivity::class.java)
            intent.putExtra(
                AppConstants2.ExtraKeys.faceResponseKey(),
                response
            )
            intent.putExtra(AppConstants2.ExtraKeys.panDataKey(), panData)
            intent.putExtra(
                AppConstants2.ResponseKeys.panResponseKey(),
                panResponse
            )
            intent.putExtra(
                AppConstants2.FileKeys.panFilePathKey(),
                panFilePath
            )
            intent.putExtra(
                AppConstants2.FileKeys.dlImagePathKey(),
                dlImagePath
            )
            intent.putExtra(
                AppConstants2.ExtraKeys.hasExistingCustomerKey(),
                hasExistingCustomer
            )
            intent.putExtra(AppConstants2.ExtraKeys.crnKey(), crn)
            intent.putExtra(
                AppConstants2.ExtraKeys.documentTypeKey(),
                AppConstants2.DocTypes.drivingLicenseDoc()
            )
            startActivity(intent)
            finish()
        } else if (apiIndex == ApiConstants.bearerTokenRequest()) {
            progressDialog?.let { LoadingDialog.dismiss(it) }
            // The token is stored only when the key is present; a reply without it leaves
            // bearerToken empty and shows no message.
            val jsonObject = JSONObject(response)
            if (jsonObject.has("token")) {
                bearerToken = jsonObject.getString("token")
            }
        } else if (apiIndex == ApiConstants.jwtTokenRequest()) {
            // A JWT reply with code "000" stores responseData.jwtToken and chains into
            // requestAuthToken; any other code ends the chain here.
            val jsonObject = JSONObject(response)
            if (jsonObject.getString("code") == "000") {
                jwtToken = jsonObject.getJSONObject("responseData")
                    .getString("jwtToken")
                requestAuthToken()
            }
        } else if (apiIndex == ApiConstants.authTokenRequest()) {
            // The auth-token request follows an upload tap, so the camera opens from here; a reply
            // without a "token" key stops the flow with no message.
            val jsonObject = JSONObject(response)
            if (jsonObject.has("token")) {
                authToken = jsonObject.getString("token")
                startCapture()
            }
        } else if (apiIndex == ApiConstants.aadharVerifyRequest()) {
            progressDialog?.let { LoadingDialog.dismiss(it) }
            val jsonObject = JSONObject(response)
            if (jsonObject.getJSONObject("data").getString("status") == "0") {
                AppUtils2.showToast(
                    this,
                    jsonObject.getJSONObject("data").getString("error")
                )
            } else if (jsonObject.getJSONObject("data").getString("status") == "1") {
                refKey = jsonObject.getJSONObject("data").getString("refKey")
                ovdType = AppConstants2.DocTypes.aadhaar()
                startCapture()
            }
        }
    }

    override fun onError(apiIndex: Int, error: VolleyError?) {
        // Each error reaching this observer dismisses the dialog and shows a generic toast; only
        // Aadhaar and DL verification then add a retry dialog, and token-request failures end
        // here.
        progressDialog?.let { LoadingDialog.dismiss(it) }
        AppUtils2.showErrorToast(this)
        AppUtils2.log(
            "apiErrorResponse",
            "$apiIndex - $error"
        )

        if (apiIndex == ApiConstants.aadharVerifyRequest()) {
            showInfoDialog(
                "Aadhar verification failed",
                "Aadhar vault verification failed, Please retry again",
                "Retry",
                "Cancel",
                false,
                ApiConstants.aadharVerifyRequest(),
                null
            )
        } else if (apiIndex == ApiConstants.verifyDlRequest()) {
            // The error body is decoded as UTF-8, and its "message" field, when present, replaces
            // the default text; a missing body, a non-JSON body or a missing key keeps the
            // default. A body of {"message":"Invalid DL"} shows "Invalid DL".
            var message = "DL verification failed, Please retry again"
            val networkError: NetworkResponse? = error!!.networkResponse
            if (networkError != null) {
                val body: String
                try {
                    body = String(networkError.data, Charset.forName("UTF-8"))
                    AppUtils2.log("error body", body)
                    val json = JSONObject(body)
                    if (json.has("message")) {
                        message = json.getString("message")
                    }
                } catch (e: Exception) {
                    AppUtils2.log(
                        "exceotion-ovd",
                        e.toString()
                    )
                }
            }

            showInfoDialog(
                "DL verification failed",
                message,
                "Retry",
                "Cancel",
                false,
                ApiConstants.verifyDlRequest(),
                null
            )
        }
    }


    /**
     * Shows a dialog with the specified parameters.
     *
     * @param title The title of the dialog.
     * @param description The description or message of the dialog.
     * @param positiveButtonText The text of the positive button. Pass `null` to hide the button.
     * @param negativeButtonText The text of the negative button. Pass `null` to hide the button.
     * @param cancelable Whether the dialog is cancelable.
     * @param actionCode The request that the positive button retries.
     */
    private fun showInfoDialog(
        title: String?,
        description: String?,
        positiveButtonText: String?,
        negativeButtonText: String?,
        cancelable: Boolean,
        actionCode: Int,
        filePath: String?
    ) {
        // The positive button dismisses the dialog and then reruns the request named by
        // actionCode; only the Aadhaar and DL verification codes rerun anything. Touching outside
        // never dismisses it, so cancelable decides only whether the back button can close it. The
        // icon is always the error drawable.
        val dialogBinding = GenericAlertDialogBinding.inflate(layoutInflater)
        val builder = MaterialAlertDialogBuilder(this)
            .setView(dialogBinding.root)


        val dialog = builder.create()


        dialogBinding.imageView.setImageDrawable(getDrawable(R.drawable.ic_error))
        // Set title
        title?.let {
            dialogBinding.tvTitle.text = it
            dialogBinding.tvTitle.visibility = View.VISIBLE
        } ?: run {
            dialogBinding.tvTitle.visibility = View.GONE
        }

        // Set description
        description?.let {
            dialogBinding.tvDescription.text = it
            dialogBinding.tvDescription.visibility = View.VISIBLE
        } ?: run {
            dialogBinding.tvDescription.visibility = View.GONE
        }

        // Set positive button
        positiveButtonText?.let {
            dialogBinding.btnPositive.text = it
            dialogBinding.btnPositive.visibility = View.VISIBLE
            dialogBinding.btnPositive.setOnClickListener {
                dialog.dismiss()
                if (actionCode == ApiConstants.aadharVerifyRequest()) {
                    verifyAadhar()
                } else if (actionCode == ApiConstants.verifyDlRequest()) {
                    verifyDrivingLicense()
                }
            }
        } ?: run {
            dialogBinding.btnPositive.visibility = View.GONE
        }

        // Set negative button
        negativeButtonText?.let {
            dialogBinding.btnNegative.text = it
            dialogBinding.btnNegative.visibility = View.VISIBLE
            dialogBinding.btnNegative.setOnClickListener { dialog.dismiss() }
        } ?: run {
            dialogBinding.btnNegative.visibility = View.GONE
        }

        // Make background transparent for visibility
        val window = dialog.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Set cancelable and cancel on touch outside
        dialog.setCancelable(cancelable)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * Compresses the file again under pictureFileName and sends it Base64-encoded as
     * data.document, with a client code, under authToken. A SUCCESS reply previews the masked
     * image decoded from data.content; another status, or a request error for Aadhaar front or
     * back, previews the unmasked file. Either way the preview's return is routed by the front or
     * back preview code.
     */
    private fun maskAadharImage(fileName: String?) {
        progressDialog = LoadingDialog.show(
            this,
            getString(R.string.please_wait),
            "Masking image"
        )


        AppUtils2.log(
            "masking AAdhar API calling",
            " - "
        )

        // Both callbacks below capture this compressed file, so a failed masking can still preview
        // the unmasked image.
        val fileToSend =
            AppUtils2.compressImage(fileName, this, pictureFileName)
        AppUtils2.log(
            "filename - mask aadhar ",
            "$fileName - $pictureFileName"
        )

        val jsonObject = JSONObject()

        val requestData = JSONObject()
        requestData.put(
            "document",
            encodeImageToBase64(fileToSend)
        )
        requestData.put("clientCode", "CLIENT_CODE_PLACEHOLDER")

        jsonObject.put(
            "data",
            requestData
        )

        ApiClient.getOrCreate(this).postWithAccessToken(
            ApiConstants.maskAadharRequest(),
            jsonObject, object : ApiObserver {
                override fun onResponse(
                    success: Boolean,
                    apiIndex: Int,
                    response: String?
                ) {
                    try {
                        AppUtils2.log(
                            "response-mask-aadhar",
                            "" + response
                        )
                        progressDialog?.let { LoadingDialog.dismiss(it) }
                        val outerJson =
                            JSONObject(response)

                        try {
                            if (ovdType == AppConstants2.OvdTypes.aadharBack()) { // aadhar status check is with data getting
                                if (outerJson.getJSONObject("data")
                                        .getString("status").equals("SUCCESS", ignoreCase = true)
                                ) {
                                    // data.content is Base64 image bytes;
                                    // BitmapFactory.decodeByteArray returns null when they do not
                                    // form an image. The saved name is fixed per type, e.g.
                                    // "JPEG_" + ovdType + "_masked_.jpg".
                                    val decodedBytes =
                                        Base64.decode(
                                            outerJson.getJSONObject("data")
                                                .getString("content"), Base64.DEFAULT
                                        )
                                    val bitmap = BitmapFactory.decodeByteArray(
                                        decodedBytes,
                                        0,
                                        decodedBytes.size
                                    )

                                    val file =
                                        ImageFileSaver.saveBitmapToFile(
                                            this@UploadOvdActivity,
                                            "JPEG_" + ovdType + "_masked_.jpg",
                                            bitmap, false
                                        )
                                    // A null from ImageFileSaver ends the flow here with no
                                    // preview and no message.
                                    if (file == null) {
                                        return
                                    }
                                    val intent = Intent(
                                        this@UploadOvdActivity,
                                        MyPreviewActivity::class.java
                                    )
                                    intent.putExtra(
                                        AppConstants2.ExtraKeys.previewModeKey(),
                                        AppConstants2.PreviewModes.enabled()
                                    )
                                    intent.putExtra(
                                        AppConstants2.ExtraKeys.documentTypeExtraKey(),
                                        AppConstants2.OvdTypes.aadharBack()
                                    )
                                    intent.putExtra(
                                        AppConstants2.ExtraKeys.previewFilePathKey(),
                                        file.absolutePath
                                    )
                                    pendingRequestCode = AADHAR_BACK_PREVIEW_REQUEST_CODE
                                    activityLauncher.launch(intent)
                                } else {
                                    val intent = Intent(
                                        this@UploadOvdActivity,
                                        MyPreviewActivity::class.java
                                    )
                                    intent.putExtra(
                                        AppConstants2.ExtraKeys.previewModeKey(),
                                        AppConstants2.PreviewModes.enabled()
                                    )
                                    intent.putExtra(
                                        AppConstants2.ExtraKeys.documentTypeExtraKey(),
                                        AppConstants2.OvdTypes.aadharBack()
                                    )
                                    intent.putExtra(
                                        AppConstants2.ExtraKeys.previewFilePathKey(),
                                        fileToSend
                                    )
                                    pendingRequestCode = AADHAR_BACK_PREVIEW_REQUEST_CODE
                                    activityLauncher.launch(intent)
                                }

                            } else {
                                if (outerJson.getString("status")
                                        .equals("SUCCESS", ignoreCase = true)
                                ) { // aadhar status check in root level
                                    val decodedBytes = Base64.decode(
                                        outerJson.getJSONObject("data")
                                            .getString("content"), Base64.DEFAULT
                                    )
                                    val bitmap = BitmapFactory.decodeByteArray(
                                        decodedBytes,
                                        0,
                                        decodedBytes.size
                                    )

                                    val file =
                                        ImageFileSaver.saveBitmapToFile(
                                            this@UploadOvdActivity,
                                            "JPEG_" + ovdType + "_masked_.jpg",
                                            bitmap, false
                                        )
                                    if (file == null) {
                                        return
                                    }
                                    val intent = Intent(
                                        this@UploadOvdActivity,
                                        MyPreviewActivity::class.java
                                    )
                                    intent.putExtra(
                                        AppConstants2.ExtraKeys.previewModeKey(),
                                        AppConstants2.PreviewModes.enabled()
                                    )
                                    intent.putExtra(
                                        AppConstants2.ExtraKeys.documentTypeExtraKey(),
                                        AppConstants2.OvdTypes.aadharFront()
                                    )
                                    intent.putExtra(
                                        AppConstants2.ExtraKeys.previewFilePathKey(),
                                        file.absolutePath
                                    )
                                    pendingRequestCode = AADHAR_FRONT_PREVIEW_REQUEST_CODE
                                    activityLauncher.launch(intent)
                                } else {
                                    val intent = Intent(
                                        this@UploadOvdActivity,
                                        MyPreviewActivity::class.java
                                    )
                                    intent.putExtra(
                                        AppConstants2.ExtraKeys.previewModeKey(),
                                        AppConstants2.PreviewModes.enabled()
                                    )
                                    intent.putExtra(
                                        AppConstants2.ExtraKeys.previewFilePathKey(),
                                        fileToSend
                                    )
                                    intent.putExtra(
                                        AppConstants2.ExtraKeys.documentTypeExtraKey(),
                                        AppConstants2.OvdTypes.aadharFront()
                                    )
                                    pendingRequestCode = AADHAR_FRONT_PREVIEW_REQUEST_CODE
                                    activityLauncher.launch(intent)
                                }
                            }
                        } catch (e: Exception) {
                            // failures while handling the masked image are ignored
                        }

                    } catch (e: Exception) {
                        // Failures outside the inner try, mainly JSONObject(response) on a null or
                        // non-JSON reply, propagate out of this callback instead of being handled
                        // here.
                        throw e
                    }


                }

                // Front and back errors show a toast and preview the unmasked file under the usual
                // preview code; a DL error only shows a toast, and other types do nothing.
                override fun onError(apiIndex: Int, error: VolleyError?) {
                    progressDialog?.let { LoadingDialog.dismiss(it) }
                    AppUtils2.log(
                        "apiErrorResponse",
                        error.toString()
                    )

                    if (ovdType == AppConstants2.OvdTypes.aadharFront()) {
                        AppUtils2.showToast(
                            this@UploadOvdActivity,
                            "Something went wrong"
                        )

                        val intent = Intent(
                            this@UploadOvdActivity,
                            MyPreviewActivity::class.java
                        )
                        intent.putExtra(
                            AppConstants2.ExtraKeys.previewModeKey(),
                            AppConstants2.PreviewModes.enabled()
                        )
                        intent.putExtra(
                            AppConstants2.ExtraKeys.previewFilePathKey(),
                            fileToSend
                        )
                        intent.putExtra(
                            AppConstants2.ExtraKeys.documentTypeExtraKey(),
                            AppConstants2.OvdTypes.aadharFront()
                        )
                        pendingRequestCode = AADHAR_FRONT_PREVIEW_REQUEST_CODE
                        activityLauncher.launch(intent)
                    } else if (ovdType == AppConstants2.OvdTypes.aadharBack()) {
                        AppUtils2.showToast(
                            this@UploadOvdActivity,
                            "Something went wrong, Upload Aadhar Back again"
                        )
                        val intent = Intent(
                            this@UploadOvdActivity,
                            MyPreviewActivity::class.java
                        )
                        intent.putExtra(
                            AppConstants2.ExtraKeys.previewModeKey(),
                            AppConstants2.PreviewModes.enabled()
                        )
                        intent.putExtra(
                            AppConstants2.ExtraKeys.documentTypeExtraKey(),
                            AppConstants2.OvdTypes.aadharBack()
                        )
                        intent.putExtra(
                            AppConstants2.ExtraKeys.previewFilePathKey(),
                            fileToSend
                        )
                        pendingRequestCode = AADHAR_BACK_PREVIEW_REQUEST_CODE
                        activityLauncher.launch(intent)
                    } else if (ovdType == AppConstants2.OvdTypes.drivingLicense()) {
                        AppUtils2.showToast(
                            this@UploadOvdActivity,
                            "Something went wrong, Upload DL again"
                        )
                    }
                }
            }, authToken
        )
    }

    private fun handleActivityResult(result: ActivityResult) {
         // One launcher serves the camera, preview and consent screens. pendingRequestCode must be
         // set just before every launch, because routing here uses it and not anything in the
         // result.
         // Retake on a preview photographs the document again instead of reading it.
         if (pendingRequestCode in AADHAR_FRONT_PREVIEW_REQUEST_CODE..DL_PREVIEW_REQUEST_CODE &&
             result.data?.getIntExtra(FaceDetectionActivity.responseCodeKey, 0) == MyPreviewActivity.RETAKE) return launchCamera()
         if (pendingRequestCode == CAPTURE_REQUEST_CODE) {
            // Handle camera capture
            if (result.resultCode == Activity.RESULT_OK) {
                // Any result other than RESULT_OK leaves the flow idle. photoFilePath must have
                // survived recreation for this to work, hence its saved-state entry.
                launchCropper(photoFilePath!!)
            }
        } else if (pendingRequestCode == CAPTURE_RETRY_REQUEST_CODE) {
            // Passing "" makes handleCroppedImage skip the cropped path and compress the raw
            // camera file instead.
            handleCroppedImage("")
        } else if (pendingRequestCode == AADHAR_FRONT_PREVIEW_REQUEST_CODE ) {
             // The preview's result must carry filePathArg, or !! throws, e.g. when it returns
             // with no data. The masked path is only stored for later hand-off; the unmasked
             // aadharFrontPath is compressed and sent to OCR.
             val maskedAadharPath = result.data?.extras?.getString(filePathArg)!!
             maskedFrontPath = maskedAadharPath
             AppUtils2.log(
                 "masked-front-aadhar",
                 maskedAadharPath
             )
             AppUtils2.log(
                 "filename - AADHAR_FRONT_PREVIEW_REQUEST_CODE ",
                 "$aadharFrontPath - $pictureFileName"
             )
             val fileToSend = AppUtils2.compressImage(
                 aadharFrontPath,
                 this,
                 pictureFileName
             )
             performOcr(
                 fileToSend
             )
        } else if (pendingRequestCode == AADHAR_BACK_PREVIEW_REQUEST_CODE ) {
             // Mirrors the front branch: the masked back path is stored and the unmasked
             // aadharBackPath goes to OCR.
             val maskedAadharPath = result.data?.extras?.getString(filePathArg)!!
             maskedBackPath = maskedAadharPath
             AppUtils2.log(
                 "masked-back-aadhar",
                 maskedAadharPath
             )
             AppUtils2.log(
                 "filename - AADHAR_BACK_PREVIEW_REQUEST_CODE ",
                 "$aadharBackPath - $pictureFileName"
             )
             val fileToSend = AppUtils2.compressImage(
                 aadharBackPath,
                 this,
                 pictureFileName
             )
             performOcr(
                 fileToSend
             )
        } else if (pendingRequestCode == DL_PREVIEW_REQUEST_CODE ) {
            // Handle DL preview
            AppUtils2.log(
                "filename - DL_PREVIEW_REQUEST_CODE ",
                "$dlImagePath - $pictureFileName"
            )
            // The DL image is compressed in place rather than into a named copy, and the returned
            // path is uploaded for OCR.
            val fileToSend = AppUtils2.compressImageInPlace(
                dlImagePath,
                this
            )
            performOcr(
                fileToSend
            )
        } else if (pendingRequestCode == AADHAR_CONSENT_REQUEST_CODE) {
            // Only RESULT_OK continues: the returned Aadhaar number, front data and refKey are
            // required (!!), ovdType switches to DocTypes.aadhaar(), and the camera opens again.
            if (result.resultCode == Activity.RESULT_OK) {
                // Handle the result data here
                val resultData = result.data
                // This local val shadows the lateinit field, which keeps its OCR value; the
                // returned number is stored in scannedAadharNumber.
                val aadharNumber = resultData?.extras?.getString(
                    AppConstants2.ExtraKeys.aadharNumberKey()
                )!!
                scannedAadharNumber = aadharNumber
                val aadharFrontData = resultData?.extras?.getString(
                    AppConstants2.ExtraKeys.aadharFrontDataKey()
                )!!
                this.aadharFrontData = aadharFrontData
                val refKeyP = resultData?.extras?.getString(
                    AppConstants2.ExtraKeys.refKeyKey()
                )
                refKey = refKeyP!!
                ovdType = AppConstants2.DocTypes.aadhaar()
                startCapture()
            }
        } else if (pendingRequestCode == DL_CONSENT_REQUEST_CODE) {
            // The DL flow needs no further handling here
        } else if (pendingRequestCode == AADHAR_BACK_CONSENT_REQUEST_CODE) {

            // No resultCode check here: any return, a cancel included, must carry aadharBackData
            // or !! throws. The collected paths, PAN data, Aadhaar texts and refKey then go to
            // OfflineAadharConsentActivity, and this screen finishes.
            val resultData = result.data
            val aadharBackData = resultData?.extras?.getString(
                AppConstants2.ExtraKeys.aadharBackDataKey()
            )!!
            this.aadharBackData = aadharBackData


            AppUtils2.log(
                "aadharFrontData",
                this.aadharFrontData
            )

            val intent = Intent(
                this,
                OfflineAadharConsentActivity::class.java
            )
            intent.putExtra(
                AppConstants2.ExtraKeys.hasExistingCustomerKey(),
                hasExistingCustomer
            )
            intent.putExtra(
                AppConstants2.ExtraKeys.panDataKey(),
                panData
            )
            intent.putExtra(
                AppConstants2.ResponseKeys.panResponseKey(),
                panResponse
            )
            intent.putExtra(AppConstants2.ExtraKeys.crnKey(), crn)
            intent.putExtra(
                AppConstants2.FileKeys.panFilePathKey(),
                panFilePath
            )
            intent.putExtra(
                AppConstants2.FileKeys.aadharFrontPathKey(),
                aadharFrontPath
            )
            intent.putExtra(
                AppConstants2.FileKeys.aadharBackPathKey(), aadharBackPath
            )
            intent.putExtra(
                AppConstants2.FileKeys.maskedFrontPathKey(),
                maskedFrontPath
            )
            intent.putExtra(
                AppConstants2.FileKeys.maskedBackPathKey(), maskedBackPath
            )

            intent.putExtra(
                AppConstants2.ExtraKeys.aadharFrontDataKey(),
                aadharFrontData
            )
            intent.putExtra(
                AppConstants2.ExtraKeys.aadharBackDataKey(),
                this.aadharBackData
            )
            intent.putExtra(
                AppConstants2.ExtraKeys.documentTypeKey(),
                AppConstants2.DocTypes.aadhaarFront()
            )

            intent.putExtra(AppConstants2.ExtraKeys.customerRefKey(), customerRef)
            intent.putExtra(AppConstants2.ExtraKeys.refKeyKey(), refKey)
            startActivity(intent)
            finish()
        }
    }

    /**
     * Builds a new OkHttp client for each call and uploads fileSend as multipart part "file" named
     * "file1.jpg", with bearerToken as the raw Authorization header. The reply is handled by
     * ovdType: the Aadhaar-front type checks the document type and reopens the camera, the aadhaar
     * type opens ConfirmDetailsActivity with the saved front reply, and the DL type opens it when
     * the reply passes the licence checks.
     */
    private fun performOcr(fileSend: String) {
        progressDialog = LoadingDialog.show(
            this,
            getString(R.string.please_wait),
            getString(R.string.performing_ocr)
        )

        // Seconds; applied separately to connect, write and read, so a slow upload can take up to
        // 120 s per phase.
        val timeout: Long = 120

        // The unary + adds the host returned by getSftpHost to the hosts this
        // certificate-transparency interceptor checks; it is added as a network interceptor, which
        // runs once a connection and its certificates exist.
        val interceptor: Interceptor = certificateTransparencyInterceptor {
            +UrlConstants.getSftpHost()
        }

        val httpClient = OkHttpClient.Builder()
            .connectTimeout(timeout, TimeUnit.SECONDS) // Base time for connect
            .writeTimeout(timeout, TimeUnit.SECONDS) // Base time for write
            .readTimeout(timeout, TimeUnit.SECONDS) // Base time for read
            .addNetworkInterceptor(interceptor)
            .build()

        // RequestBody.create over a File reads the file when the body is written, so the file must
        // still exist after enqueue returns.
        val requestBody: RequestBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart(
                "file", "file1.jpg",
                RequestBody.create(imageMediaType, File(fileSend))
            )
            .build()

        val request: Request = Request.Builder()
            .url(UrlConstants.getOcrVerificationUrl() + AppUtils2.getDeviceQuery())
            .header("Authorization", bearerToken)
            .post(requestBody)
            .build()

        // enqueue runs the call on OkHttp's dispatcher threads; both callbacks arrive off the main
        // thread, so UI work and activity launches are posted to the main looper.
        httpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                val errorMessage: String? = e.message

                // Switch to main thread
                val handler = Handler(Looper.getMainLooper())
                handler.post {
                    AppUtils2.log(
                        "Upload Srvice error",
                        errorMessage ?: e.toString()
                    )

                    // The loading dialog is closed on the main thread; the user sees no toast for
                    // a transport failure.
                    if (progressDialog != null) LoadingDialog.dismiss(
                        progressDialog!!
                    )

                    if (ovdType == AppConstants2.DocTypes.aadhaarFront() ||
                        ovdType == AppConstants2.DocTypes.aadhaar()
                    ) {

                    } else if (ovdType == AppConstants2.DocTypes.drivingLicenseDoc()) {

                    }
                }
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                if (progressDialog != null) LoadingDialog.dismiss(progressDialog!!)
                // string() reads the whole body, which can be done only once and is blocking I/O,
                // so it happens here on the callback thread before the main-thread post.
                val resp: String = response.body!!.string()
                AppUtils2.log(
                    "response-UploadOvdActivity",
                    response.toString()
                )
                AppUtils2.log(
                    "response-UploadOvdActivity",
                    response.message
                )
                // Switch to main thread
                val handler = Handler(Looper.getMainLooper())
                handler.post {
                    AppUtils2.log(
                        "Upload Srvice resp",
                        resp
                    )
                    AppUtils2.log(
                        "Upload resp ovdType",
                        ovdType
                    )
                    // An error status or a non-JSON body shows a toast and stops here. Only the
                    // Aadhaar-front branch catches parse failures of the data fields.
                    val object1 = try {
                        if (!response.isSuccessful) throw IOException(response.message)
                        JSONObject(resp)
                    } catch (e: Exception) {
                        AppUtils2.showToast(this@UploadOvdActivity, "Something went wrong")
                        return@post
                    }
                    // Front pass: data.number becomes aadharNumber; if data.docType is "Aadhaar"
                    // in any case, ovdType switches to DocTypes.aadhaar(), the camera reopens and
                    // this reply is saved in pendingDocPath for the next pass. A missing field or
                    // another docType shows the same invalid-image toast.
                    if (ovdType == AppConstants2.DocTypes.aadhaarFront()) {
                        try {
                            val aadharNumber = object1.getJSONObject("data")
                                .getString("number")
                            this@UploadOvdActivity.aadharNumber =
                                aadharNumber
                            if (object1.getJSONObject("data")
                                    .getString("docType")
                                    .equals("Aadhaar", ignoreCase = true)
                            ) {
                                ovdType = AppConstants2.DocTypes.aadhaar()
                                startCapture()
                                pendingDocPath = resp
                            } else {
                                AppUtils2.showToast(
                                    this@UploadOvdActivity,
                                    "Please upload a Valid Aadhar Card Image"
                                )
                            }
                        } catch (e: Exception) {
                            AppUtils2.showToast(
                                this@UploadOvdActivity,
                                "Please upload a Valid Aadhar Card Image"
                            )
                        }
                    } else if (ovdType == AppConstants2.DocTypes.aadhaar()) {

                        // Second pass: the reply just received is not forwarded; the saved front
                        // reply in pendingDocPath goes as the OCR response, together with
                        // aadharNumber, authToken, the stored paths and the customer data.
                        val intent = Intent(
                            this@UploadOvdActivity,
                            ConfirmDetailsActivity::class.java
                        )
                        intent.putExtra(
                            AppConstants2.ExtraKeys.ovdTypeKey(),
                            AppConstants2.OvdTypes.aadharFront()
                        )
                        intent.putExtra(
                            AppConstants2.ExtraKeys.aadharNumberKey(),
                            aadharNumber
                        )
                        intent.putExtra(
                            AppConstants2.ExtraKeys.ocrResponseKey(),
                            pendingDocPath
                        )
                        intent.putExtra(
                            AppConstants2.ExtraKeys.authTokenKey(),
                            authToken
                        )
                        intent.putExtra(
                            AppConstants2.ExtraKeys.panDataKey(),
                            panData
                        )
                        intent.putExtra(
                            AppConstants2.ResponseKeys.panResponseKey(),
                            panResponse
                        )
                        intent.putExtra(
                            AppConstants2.FileKeys.panFilePathKey(),
                            panFilePath
                        )

                        intent.putExtra(
                            AppConstants2.ExtraKeys.customerIdKey(),
                            customerId
                        )
                        intent.putExtra(
                            AppConstants2.ExtraKeys.hasExistingCustomerKey(),
                            hasExistingCustomer
                        )
                        intent.putExtra(
                            AppConstants2.ExtraKeys.existingCustomerDataKey(),
                            existingCustomerData
                        )
                        intent.putExtra(
                            AppConstants2.ExtraKeys.customerRefKey(),
                            customerRef
                        )

                        intent.putExtra(AppConstants2.ExtraKeys.crnKey(), crn)
                        intent.putExtra(
                            AppConstants2.ExtraKeys.documentTypeKey(),
                            AppConstants2.DocTypes.aadhaarFront()
                        )
                        intent.putExtra(
                            AppConstants2.FileKeys.aadharFrontPathKey(),
                            aadharFrontPath
                        )
                        intent.putExtra(
                            AppConstants2.FileKeys.aadharBackPathKey(),
                            aadharBackPath
                        )

                        intent.putExtra(
                            AppConstants2.FileKeys.maskedFrontPathKey(),
                            maskedFrontPath
                        )
                        intent.putExtra(
                            AppConstants2.FileKeys.maskedBackPathKey(),
                            maskedBackPath
                        )

                        // The return from ConfirmDetailsActivity is handled in the AADHAR_CONSENT
                        // branch, which continues only on RESULT_OK.
                        pendingRequestCode = AADHAR_CONSENT_REQUEST_CODE
                        activityLauncher.launch(intent)

                    } else if (ovdType == AppConstants2.DocTypes.drivingLicenseDoc()) {
                        // A response_msg of exactly "Fail" (case-sensitive) ends with a toast; any
                        // other value goes on to the docType checks.
                        val status = object1.getString("response_msg")
                        if (status == "Fail") {
                            AppUtils2.showToast(
                                this@UploadOvdActivity,
                                "Driving License OCR failed, Please try again"
                            )
                        } else {
                            val documentType = object1.getJSONObject("data")
                                .getString("docType")
                            // A docType of "Driving License" (any case) is accepted without
                            // checking the number. Otherwise data.number is accepted if it passes
                            // isValidDlNumber after trimming and removing hyphens, e.g.
                            // "AB-01-2023-0001234" becomes "AB0120230001234", 15 characters and
                            // valid; failing that, data.vehicleNumber is tested the same way.
                            if (documentType.equals("Driving License", ignoreCase = true)) {
                                val intent = Intent(
                                    this@UploadOvdActivity,
                                    ConfirmDetailsActivity::class.java
                                )
                                intent.putExtra(
                                    AppConstants2.ExtraKeys.ovdTypeKey(),
                                    AppConstants2.OvdTypes.drivingLicense()
                                )
                                // dlImagePathKey is put again below with dlImagePath; the later
                                // putExtra replaces this value, so the receiver sees dlImagePath.
                                intent.putExtra(
                                    AppConstants2.FileKeys.dlImagePathKey(),
                                    fileSend
                                )
                                intent.putExtra(
                                    AppConstants2.ExtraKeys.ocrResponseKey(),
                                    resp
                                )
                                intent.putExtra(
                                    AppConstants2.ExtraKeys.authTokenKey(),
                                    authToken
                                )

                                intent.putExtra(
                                    AppConstants2.ExtraKeys.customerIdKey(),
                                    customerId
                                )
                                intent.putExtra(
                                    AppConstants2.ExtraKeys.hasExistingCustomerKey(),
                                    hasExistingCustomer
                                )
                                intent.putExtra(
                                    AppConstants2.ExtraKeys.existingCustomerDataKey(),
                                    existingCustomerData
                                )
                                intent.putExtra(
                                    AppConstants2.ExtraKeys.customerRefKey(),
                                    customerRef
                                )

                                intent.putExtra(AppConstants2.ExtraKeys.panDataKey(), panData)
                                intent.putExtra(
                                    AppConstants2.ResponseKeys.panResponseKey(),
                                    panResponse
                                )
                                intent.putExtra(
                                    AppConstants2.FileKeys.panFilePathKey(),
                                    panFilePath
                                )
                                intent.putExtra(
                                    AppConstants2.FileKeys.dlImagePathKey(),
                                    dlImagePath
                                )
                                intent.putExtra(AppConstants2.ExtraKeys.crnKey(), crn)

                                intent.putExtra(
                                    AppConstants2.ExtraKeys.documentTypeKey(),
                                    AppConstants2.DocTypes.drivingLicenseDoc()
                                )
                                intent.putExtra(AppConstants2.sessionTokenKey(), sessionToken)
                                intent.putExtra(AppConstants2.panKycStatusKey(), panKycStatus)

                                // The return from this screen lands in the DL_CONSENT branch,
                                // which takes no action.
                                pendingRequestCode = DL_CONSENT_REQUEST_CODE
                                activityLauncher.launch(intent)

                            } else {
                                var dlNumber = object1.getJSONObject("data")
                                    .getString("number")

                                dlNumber = dlNumber.trim().replace("-", "")

                                if (isValidDlNumber(dlNumber)) {
                                    val intent = Intent(
                                        this@UploadOvdActivity,
                                        ConfirmDetailsActivity::class.java
                                    )
                                    intent.putExtra(
                                        AppConstants2.ExtraKeys.ovdTypeKey(),
                                        AppConstants2.OvdTypes.drivingLicense()
                                    )
                                    intent.putExtra(
                                        AppConstants2.FileKeys.dlImagePathKey(),
                                        fileSend
                                    )
                                    intent.putExtra(
                                        AppConstants2.ExtraKeys.ocrResponseKey(),
                                        resp
                                    )
                                    intent.putExtra(
                                        AppConstants2.ExtraKeys.authTokenKey(),
                                        authToken
                                    )

                                    intent.putExtra(
                                        AppConstants2.ExtraKeys.customerIdKey(),
                                        customerId
                                    )
                                    intent.putExtra(
                                        AppConstants2.ExtraKeys.hasExistingCustomerKey(),
                                        hasExistingCustomer
                                    )
                                    intent.putExtra(
                                        AppConstants2.ExtraKeys.existingCustomerDataKey(),
                                        existingCustomerData
                                    )
                                    intent.putExtra(
                                        AppConstants2.ExtraKeys.customerRefKey(),
                                        customerRef
                                    )

                                    intent.putExtra(AppConstants2.ExtraKeys.panDataKey(), panData)
                                    intent.putExtra(
                                        AppConstants2.ResponseKeys.panResponseKey(),
                                        panResponse
                                    )
                                    intent.putExtra(
                                        AppConstants2.FileKeys.panFilePathKey(),
                                        panFilePath
                                    )
                                    intent.putExtra(
                                        AppConstants2.FileKeys.dlImagePathKey(),
                                        dlImagePath
                                    )
                                    intent.putExtra(AppConstants2.ExtraKeys.crnKey(), crn)

                                    intent.putExtra(
                                        AppConstants2.ExtraKeys.documentTypeKey(),
                                        AppConstants2.DocTypes.drivingLicenseDoc()
                                    )
                                    intent.putExtra(AppConstants2.sessionTokenKey(), sessionToken)
                                    intent.putExtra(AppConstants2.panKycStatusKey(), panKycStatus)

                                    pendingRequestCode = DL_CONSENT_REQUEST_CODE
                                    activityLauncher.launch(intent)

                                } else {

                                    // Fallback: the vehicleNumber field runs through the same
                                    // licence-number check, and only when both fail does the
                                    // invalid-image toast appear.
                                    val vehicleNumber =
                                        object1.getJSONObject("data").getString("vehicleNumber")

                                    val isVehicleRc = vehicleNumber.trim().replace("-", "")

                                    if (isValidDlNumber(isVehicleRc)) {
                                        val intent = Intent(
                                            this@UploadOvdActivity,
                                            ConfirmDetailsActivity::class.java
                                        )
                                        intent.putExtra(
                                            AppConstants2.ExtraKeys.ovdTypeKey(),
                                            AppConstants2.OvdTypes.drivingLicense()
                                        )
                                        intent.putExtra(
                                            AppConstants2.FileKeys.dlImagePathKey(),
                                            fileSend
                                        )
                                        intent.putExtra(
                                            AppConstants2.ExtraKeys.ocrResponseKey(),
                                            resp
                                        )
                                        intent.putExtra(
                                            AppConstants2.ExtraKeys.authTokenKey(),
                                            authToken
                                        )

                                        intent.putExtra(
                                            AppConstants2.ExtraKeys.customerIdKey(),
                                            customerId
                                        )
                                        intent.putExtra(
                                            AppConstants2.ExtraKeys.hasExistingCustomerKey(),
                                            hasExistingCustomer
                                        )
                                        intent.putExtra(
                                            AppConstants2.ExtraKeys.existingCustomerDataKey(),
                                            existingCustomerData
                                        )
                                        intent.putExtra(
                                            AppConstants2.ExtraKeys.customerRefKey(),
                                            customerRef
                                        )

                                        intent.putExtra(AppConstants2.ExtraKeys.panDataKey(), panData)
                                        intent.putExtra(
                                            AppConstants2.ResponseKeys.panResponseKey(),
                                            panResponse
                                        )
                                        intent.putExtra(
                                            AppConstants2.FileKeys.panFilePathKey(),
                                            panFilePath
                                        )
                                        intent.putExtra(
                                            AppConstants2.FileKeys.dlImagePathKey(),
                                            dlImagePath
                                        )
                                        intent.putExtra(AppConstants2.ExtraKeys.crnKey(), crn)

                                        intent.putExtra(
                                            AppConstants2.ExtraKeys.documentTypeKey(),
                                            AppConstants2.DocTypes.drivingLicenseDoc()
                                        )
                                        intent.putExtra(AppConstants2.sessionTokenKey(), sessionToken)
                                        intent.putExtra(AppConstants2.panKycStatusKey(), panKycStatus)

                                        pendingRequestCode = DL_CONSENT_REQUEST_CODE
                                        activityLauncher.launch(intent)

                                    } else {
                                        // number is invalid.
                                        AppUtils2.showToast(
                                            this@UploadOvdActivity,
                                            "Please upload a Valid Driving License Image"
                                        )
                                    }

                                }
                            }

                        }
                    }

                }
            }
        })
    }


    // Validates a driving licence number
    private fun isValidDlNumber(dlNumber: String?): Boolean {
        // Null or empty input fails at once; whitespace is then removed, so "AB01 2023 0001234" is
        // checked as the 15-character "AB0120230001234". Letters and digits are tested by ASCII
        // code (65–90, 97–122, 48–57), so non-ASCII letters or digits fail. Lengths other than 15
        // or 16 after removal return false.
        if (dlNumber == null || dlNumber.isEmpty()) return false

        // Remove all spaces
        val dlNumberWithoutSpaces = dlNumber.replace("\\s+".toRegex(), "")

        // 15-character format check
        if (dlNumberWithoutSpaces.length == 15) {
            // 15 characters: two letters then thirteen digits, e.g. "AB0120230001234" passes and
            // "A10120230001234" fails at index 1.
            for (i in dlNumberWithoutSpaces.indices) {
                val c = dlNumberWithoutSpaces[i]

                // First two characters must be letters
                if (i <= 1) {
                    if (!((c.code in 97..122) || (c.code in 65..90))) {
                        return false
                    }
                }
                // The remaining 13 characters must be numbers
                else if (i in 2..14) {
                    if (c.code < 48 || c.code > 57) {
                        return false
                    }
                }
            }
            return true
        }

        // 16-character format check
        if (dlNumberWithoutSpaces.length == 16) {
            // 16 characters: two letters, three letters or digits, then eleven digits, e.g.
            // "AB12C34567890123" passes, while "AB12C3456789012X" fails at index 15.
            for (i in dlNumberWithoutSpaces.indices) {
                val c = dlNumberWithoutSpaces[i]

                // First two characters must be letters
                if (i <= 1) {
                    if (!((c.code in 97..122) || (c.code in 65..90))) {
                        return false
                    }
                }
                // Characters at positions 2-4 can be letters or digits
                else if (i in 2..4) {
                    if (!(c.code in 48..57 || c.code in 97..122 || c.code in 65..90)) {
                        return false
                    }
                }
                // The remaining 11 characters must be numbers
                else if (i in 5..15) {
                    if (c.code < 48 || c.code > 57) {
                        return false
                    }
                }
            }
            return true
        }

        return false // If neither the 15 nor the 16-character format matches, return false
    }


    /**
     * Decodes the file and re-encodes it as JPEG at quality 100 whatever its input format.
     * Base64.DEFAULT inserts a line break every 76 characters, which the replace strips to give
     * one line. An empty path returns an empty string without touching the file system.
     */
    private fun encodeImageToBase64(fileName: String): String {
        if (fileName.length > 0) {
            val baos = ByteArrayOutputStream()
            val b = BitmapFactory.decodeFile(fileName)
            b.compress(Bitmap.CompressFormat.JPEG, 100, baos)
            val encImage = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT)
            return encImage.replace("\n", "")
        }
        return ""
    }

}
