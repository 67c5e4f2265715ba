/*
 * Takes a photo through the device's camera app and passes it, with every value this screen
 * received, to ConfirmFinalDetailsActivity. onCreate copies the incoming extras into fields. A tap
 * goes through requestPermissionsAndCapture, which calls launchCamera only when every permission
 * in cameraPermissions is held. launchCamera picks a cache file and starts the camera through
 * imageCaptureLauncher. On a successful result, navigateToConfirmDetails compresses that file and
 * starts the next screen. imagePath, imageFileName and pendingRequestCode carry state from launch
 * to result and are kept in the saved instance state, so the result still finds its file if the
 * activity is recreated while the camera is in front.
 */
package com.android.verismart_kotak.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.android.verismart_kotak.utils.PermissionUtil
import com.syrazo.AppConstants2
import com.syrazo.AppUtils2
import com.syrazo.CaptureAgentImageBinding
import java.io.File

class CaptureAgentImageActivity : AppCompatActivity() {
    private lateinit var imageUri: Uri
    lateinit var binding: CaptureAgentImageBinding
    /**
     * Absolute path of the file the camera writes into; set by launchCamera, restored in onCreate,
     * read by navigateToConfirmDetails, and null until a capture has started.
     */
    var imagePath: String? = null
    lateinit var aadharNumber: String
    /**
     * These string fields hold extras copied in onCreate and are forwarded unchanged, under the
     * same keys, by navigateToConfirmDetails.
     */
    var aadharFrontPath: String = ""
    var aadharBackPath: String = ""
    var panPath: String = ""
    var dlPath: String = ""
    var ovdType: String = ""
    var panResponse: String = ""
    var ovdResponse: String = ""
    var kycData: String = ""
    var panData: String = ""
    var refKey: String = ""
    var dlExpiry: String = ""
    var dlIssue: String = ""
    var aadharFrontData: String = ""
    var aadharBackData: String = ""
    var sessionToken: String = ""
    var panKycStatus: String = ""
    var ovdKycStatus: String = ""
    var tokenNo: String = ""
    var crn: String = ""
    var maskedAadharFront: String = ""
    var maskedAadharBack: String = ""
    private var selfiePath: String = ""
    private var faceDetectionVideoPath: String = ""
    var hasFlagExtra : Boolean = false
    private var imageFileName: String = ""
    /**
     * Time of the last accepted tap on the elapsedRealtime clock; starting at 0 lets the first tap
     * through.
     */
    private var lastClickTime = 0L
    private val captureRequestCode = 101
    /**
     * Becomes captureRequestCode only when a capture is launched; while it is still 0 the result
     * callback ignores any result.
     */
    private var pendingRequestCode = 0
    private var permissionRequestCode = 1000

    /**
     * Permissions that must all be granted before the camera opens; onCreate narrows this to
     * CAMERA alone on Android 13 (TIRAMISU) and later.
     */
    private var cameraPermissions = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CaptureAgentImageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Restores the pending capture so a result delivered after recreation still matches and
        // finds its file; on a fresh start these keep their defaults.
        if (savedInstanceState != null) {
            pendingRequestCode = savedInstanceState.getInt("pendingRequestCode", 0)
            imagePath = savedInstanceState.getString("imagePath")
            imageFileName = savedInstanceState.getString("imageFileName", "")
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            cameraPermissions = arrayOf(
                Manifest.permission.CAMERA,
            )
        }

        // Every string extra below is read with !!, so the caller must supply all of them; a
        // missing one throws NullPointerException here. HAS_FLAG alone defaults to false.
        hasFlagExtra = intent.getBooleanExtra(AppConstants2.HAS_FLAG, false)
        crn = intent.getStringExtra(AppConstants2.crn)!!
        panPath = intent.getStringExtra(AppConstants2.filePath.PAN)!!
        dlPath = intent.getStringExtra(AppConstants2.filePath.DL)!!

        selfiePath = intent.getStringExtra(AppConstants2.filePath.SELFIE)!!
        faceDetectionVideoPath = intent.getStringExtra(AppConstants2.filePath.FACE_DETECTION_VIDEO)!!
        panData = intent.getStringExtra(AppConstants2.PAN_DATA)!!
        aadharFrontPath = intent.getStringExtra(AppConstants2.filePath.AADHAR_FRONT)!!
        aadharBackPath = intent.getStringExtra(AppConstants2.filePath.AADHAR_BACK)!!
        panResponse = intent.getStringExtra(AppConstants2.responseKeys.PAN)!!
        ovdType = intent.getStringExtra(AppConstants2.OVD_TYPE)!!
        aadharNumber = intent.getStringExtra(AppConstants2.AADHAR_NUMBER)!!
        ovdResponse = intent.getStringExtra(AppConstants2.OVD_RESPONSE)!!
        kycData = intent.getStringExtra(AppConstants2.KYC_DATA)!!
        refKey = intent.getStringExtra(AppConstants2.REF_KEY)!!
        dlExpiry = intent.getStringExtra(AppConstants2.DL_EXPIRY)!!
        dlIssue = intent.getStringExtra(AppConstants2.DL_ISSUE)!!
        sessionToken = intent.getStringExtra(AppConstants2.sessionToken)!!
        panKycStatus = intent.getStringExtra(AppConstants2.panKycStatus)!!
        ovdKycStatus = intent.getStringExtra(AppConstants2.ovdKycStatus)!!
        tokenNo = intent.getStringExtra(AppConstants2.tokenNo)!!
        aadharFrontData = intent.getStringExtra(AppConstants2.AADHAR_FRONT_DATA)!!
        aadharBackData = intent.getStringExtra(AppConstants2.AADHAR_BACK_DATA)!!

        maskedAadharFront = intent.getStringExtra(AppConstants2.filePath.MASKED_AADHAR_FRONT)!!
        maskedAadharBack = intent.getStringExtra(AppConstants2.filePath.MASKED_AADHAR_BACK)!!

        binding.captureButton.setOnClickListener {
            // Ignore taps that come within a second of the previous one
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) {
                return@setOnClickListener
            }
            // Only accepted taps move the reference: a tap 400 ms after an accepted one is dropped
            // (400 < 1000), while one at 1,200 ms opens the flow again.
            lastClickTime = SystemClock.elapsedRealtime()
            requestPermissionsAndCapture()
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("pendingRequestCode", pendingRequestCode)
        outState.putString("imagePath", imagePath)
        outState.putString("imageFileName", imageFileName)
    }

    /**
     * Opens the camera at once when all permissions are held. Otherwise it only asks for them and
     * does not open the camera in this call: requestAllCameraPermissions when the system offers no
     * rationale for CAMERA, askAllCameraPermission when it does.
     */
    private fun requestPermissionsAndCapture() {
        if (!hasPermissions(cameraPermissions)) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.CAMERA
                )
            ) {
                PermissionUtil.requestAllCameraPermissions(this, permissionRequestCode)
            } else {
                PermissionUtil.askAllCameraPermission(this, permissionRequestCode)
            }
        } else {
            launchCamera()
        }
    }

    /**
     * True only when every entry is granted; for an empty array, all returns true.
     */
    private fun hasPermissions(permissions: Array<String>) =
        permissions.all {
            ContextCompat.checkSelfPermission(
                this,
                it
            ) == PackageManager.PERMISSION_GRANTED
        }


    private fun launchCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        // Timestamped name keeps every capture in its own file
        imageFileName = "${System.currentTimeMillis()}" + ".jpg"
        // The file is not created here; the camera app writes it through the content URI.
        val file = File(cacheDir, imageFileName)
        imagePath = file.getAbsolutePath()
        // The authority must match a FileProvider declared for this package with the ".provider"
        // suffix, otherwise getUriForFile throws.
        imageUri =
            FileProvider.getUriForFile(this, applicationContext.packageName + ".provider", file)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)

        // Marked just before launching so the callback can tell the result belongs to this
        // capture.
        pendingRequestCode = captureRequestCode
        imageCaptureLauncher.launch(intent)
    }

    /**
     * Registered as a property initializer so the launcher exists before the activity starts, as
     * the Activity Result API requires. Any result other than RESULT_OK, such as backing out of
     * the camera, leaves the screen unchanged and the button usable again.
     */
    private val imageCaptureLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK && pendingRequestCode == captureRequestCode) {
                navigateToConfirmDetails()
            }
        }

    /**
     * Passes the path returned by AppUtils2.compressImage as the AGENT_IMAGE extra, along with
     * every field copied in onCreate. Any exception is logged and swallowed, so the user stays
     * here with no message. This activity is not finished and remains on the back stack.
     */
    private fun navigateToConfirmDetails() {
        try {
            AppUtils2.log("filename - agentImage ", "$imagePath - $imageFileName")
            val compressedPath = AppUtils2.compressImage(imagePath, this, imageFileName)

            val intent = Intent(this, ConfirmFinalDetailsActivity::class.java)
            intent.putExtra(AppConstants2.crn, crn)
            intent.putExtra(AppConstants2.HAS_FLAG, hasFlagExtra)
            intent.putExtra(AppConstants2.responseKeys.PAN, panResponse)
            intent.putExtra(AppConstants2.PAN_DATA, panData)
            intent.putExtra(AppConstants2.filePath.PAN, panPath)
            intent.putExtra(AppConstants2.filePath.AADHAR_FRONT, aadharFrontPath)
            intent.putExtra(AppConstants2.filePath.AADHAR_BACK, aadharBackPath)
            intent.putExtra(AppConstants2.filePath.AGENT_IMAGE, compressedPath)
            intent.putExtra(AppConstants2.OVD_TYPE, ovdType)
            intent.putExtra(AppConstants2.AADHAR_NUMBER, aadharNumber)
            intent.putExtra(AppConstants2.OVD_RESPONSE, ovdResponse)
            intent.putExtra(AppConstants2.KYC_DATA, kycData)
            intent.putExtra(AppConstants2.filePath.MASKED_AADHAR_FRONT, maskedAadharFront)
            intent.putExtra(AppConstants2.filePath.MASKED_AADHAR_BACK, maskedAadharBack)
            intent.putExtra(AppConstants2.filePath.SELFIE, selfiePath)
            intent.putExtra(AppConstants2.filePath.FACE_DETECTION_VIDEO, faceDetectionVideoPath)
            intent.putExtra(AppConstants2.filePath.DL, dlPath)
            intent.putExtra(AppConstants2.REF_KEY, refKey)
            intent.putExtra(AppConstants2.DL_EXPIRY, dlExpiry)
            intent.putExtra(AppConstants2.DL_ISSUE, dlIssue)
            intent.putExtra(AppConstants2.AADHAR_FRONT_DATA, aadharFrontData)
            intent.putExtra(AppConstants2.AADHAR_BACK_DATA, aadharBackData)
            intent.putExtra(AppConstants2.sessionToken, sessionToken)
            intent.putExtra(AppConstants2.panKycStatus, panKycStatus)
            intent.putExtra(AppConstants2.ovdKycStatus, ovdKycStatus)
            intent.putExtra(AppConstants2.tokenNo, tokenNo)
            startActivity(intent)
        } catch (e: Exception) {
            AppUtils2.log("exception camera cativity", e.toString())
        }
    }
}
