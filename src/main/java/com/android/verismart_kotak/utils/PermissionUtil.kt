/*
 * Requests and checks camera, storage and location runtime permissions for an AppCompatActivity.
 * When the system prompt would not appear, it shows a dialog that opens the app's system settings
 * page instead. The request methods choose between the prompt and the dialog using
 * shouldShowRequestPermissionRationale together with a per-permission flag. That flag is kept in
 * private SharedPreferences and set the first time a permission is asked for. Prompt results reach
 * the activity's onRequestPermissionsResult under the given request code, and returning from
 * settings reaches onActivityResult under a settings request code.
 */
package com.android.verismart_kotak.utils

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.android.verismart_kotak.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.syrazo.AppConstants

object PermissionUtil {


    /**
     * Shows a camera and storage dialog that back presses and outside touches cannot dismiss, so
     * the user must press one of its buttons. The views are looked up only after show(), because
     * content given through setView is installed when the dialog is shown and findViewById finds
     * nothing before that. The positive button opens this package's app-details settings screen,
     * and the return comes back to onActivityResult with AppConstants.settingsRequestCode.
     */
    private fun showCameraStoragePermissionDialog(activity: AppCompatActivity) {

        val dialog = MaterialAlertDialogBuilder(activity)
            .setView(R.layout.generic_alert_dialog_layout)
            .create()
        // Swaps the window background for a transparent one so the window draws nothing behind the
        // custom layout.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        dialog.findViewById<TextView>(R.id.tvTitle)?.setText(R.string.camera_storage_permission_required)
        dialog.findViewById<TextView>(R.id.tvDescription)?.setText(R.string.camera_storage_permission_required)
        dialog.findViewById<Button>(R.id.btnNegative)!!.setText(R.string.action_cancel)
        dialog.findViewById<Button>(R.id.btnPositive)!!.setText(R.string.go_to_setting)

        dialog.findViewById<View>(R.id.btnNegative)?.setOnClickListener {
            dialog.dismiss()
        }
        dialog.findViewById<View>(R.id.btnPositive)?.setOnClickListener {
            dialog.dismiss()

            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            val uri = Uri.fromParts("package", activity.packageName, null)
            intent.data = uri
            activity.startActivityForResult(intent, AppConstants.settingsRequestCode)
        }
    }

    /**
     * Asks for the three camera and storage permissions directly, with no rationale or
     * first-request check, unlike requestAllCameraPermissions. The activity must not be null, or
     * the !! throws a NullPointerException.
     */
    fun askAllCameraPermission(activity: AppCompatActivity?, requestCode: Int) {
        ActivityCompat.requestPermissions(
            activity!!, arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES
            ), requestCode
        )
    }

    fun askLocationPermission(activity: AppCompatActivity?, requestCode: Int) {
        ActivityCompat.requestPermissions(
            activity!!, arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ), requestCode
        )
    }

    /**
     * True only when both coarse and fine location are granted; because && short-circuits, the
     * fine check is skipped once coarse is denied.
     */
    fun hasLocationPermission(activity: AppCompatActivity?): Boolean {
        return ContextCompat.checkSelfPermission(
            activity!!,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
            activity,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Returns false at the first permission that is not granted and true otherwise, so an empty
     * array gives true. The context and every element must be non-null, or the !! throws.
     */
    fun hasPermission(context: Context?, permissions: Array<String?>): Boolean {
        permissions.forEach {
            if (ContextCompat.checkSelfPermission(
                    context!!,
                    it!!
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }
        return true
    }

    /**
     * Returns true once per permission name: the first call finds no stored flag (default false),
     * writes true under that name in the permission_requests preferences and returns true; later
     * calls return false. apply updates the in-memory preferences at once, so a second call in the
     * same process already sees true, and the flag persists across launches.
     */
    private fun isFirstRequest(activity: AppCompatActivity, permission: String): Boolean {
        val prefs = activity.getSharedPreferences("permission_requests", Context.MODE_PRIVATE)
        val first = !prefs.getBoolean(permission, false)
        if (first) prefs.edit().putBoolean(permission, true).apply()
        return first
    }

    /**
     * shouldShowRequestPermissionRationale is false both before the first request and after a
     * permanent denial. The first request is recorded separately so it gets the system prompt;
     * otherwise a false rationale flag goes to the settings dialog.
     */
    fun requestAllCameraPermissions(activity: AppCompatActivity, requestCode: Int) {
        // Because || short-circuits, isFirstRequest runs, and records its flag, only when no
        // rationale is due. On a fresh install the rationale is false and it is the first request,
        // so the prompt shows. After one denial the rationale is true, so the prompt shows again.
        // After a permanent denial both are false, so the settings dialog opens. Only CAMERA
        // decides the branch, even though all three permissions are requested.
        if (ActivityCompat.shouldShowRequestPermissionRationale(
                activity,
                Manifest.permission.CAMERA
            ) || isFirstRequest(activity, Manifest.permission.CAMERA)
        ) {
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_MEDIA_IMAGES,
                ),
                requestCode
            )
        } else {
            showCameraStoragePermissionDialog(activity = activity)
        }
    }

    /**
     * Same branching as the camera request: the system prompt on the first request or after a
     * prior denial, otherwise the settings dialog.
     */
    fun requestLocationPermission(
        activity: AppCompatActivity,
        requestCode: Int,
        finishOnCancel: Boolean = false
    ) {
        // Only ACCESS_FINE_LOCATION decides the branch. Its first-request flag is separate from
        // the camera flag because flags are keyed by permission name.
        if (ActivityCompat.shouldShowRequestPermissionRationale(
                activity,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) || isFirstRequest(activity, Manifest.permission.ACCESS_FINE_LOCATION)
        ) {
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ),
                requestCode
            )
        } else {
            // Returning from settings reports AppConstants.locationPermissionRequestCode, not the
            // requestCode passed to this method.
            showPermissionDialogWithMessage(
                activity = activity,
                permissionRequired = activity.getString(R.string.location_permission_required),
                message = activity.getString(R.string.location_permission_required),
                finishOnCancel = finishOnCancel,
                permissionRequestCode = AppConstants.locationPermissionRequestCode
            )
        }
    }

    /**
     * Builds the same transparent dialog as the camera one, which back presses and outside touches
     * cannot dismiss, but with a caller-supplied title and message and only the positive button
     * visible. The views are filled after show() because the layout is installed then, and the !!
     * lookups throw if the layout lacks those ids. The settings screen's return reaches
     * onActivityResult under permissionRequestCode.
     */
    fun showPermissionDialogWithMessage(
        activity: AppCompatActivity,
        permissionRequired: String?,
        message: String?,
        finishOnCancel: Boolean,
        permissionRequestCode: Int
    ) {

        val dialog = MaterialAlertDialogBuilder(activity)
            .setView(R.layout.generic_alert_dialog_layout)
            .create()
        dialog.setCanceledOnTouchOutside(false)

        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(false)

        dialog.show()
        dialog.findViewById<TextView>(R.id.tvTitle)!!.text = permissionRequired
        dialog.findViewById<TextView>(R.id.tvDescription)!!.text = message
        dialog.findViewById<View>(R.id.btnNegative)!!.isVisible = false
        (dialog.findViewById<View>(R.id.btnPositive)!! as Button).text = "Go To Settings"


        dialog.findViewById<View>(R.id.btnNegative)?.setOnClickListener {
            dialog.dismiss()
            if (finishOnCancel) {
                activity.finish()
            }
        }
        dialog.findViewById<View>(R.id.btnPositive)?.setOnClickListener {
            dialog.dismiss()
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            val uri = Uri.fromParts("package", activity.packageName, null)
            intent.data = uri
            activity.startActivityForResult(intent, permissionRequestCode)
        }
    }

}
