/*
 * Requests write access to external storage and reports the outcome as an EventMessage on the
 * default EventBus. onCreate asks for the permission under code 101 only when it is not already
 * held. onRequestPermissionsResult then posts a granted message and finishes, or shows a dialog.
 * The dialog's Grant button repeats the request, and its Denied button posts a denied message and
 * finishes, so a refusal can cycle back through the dialog.
 */
package com.selviLix.android.ui.activities

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.selviLix.android.eventbus.EventMessage
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.greenrobot.eventbus.EventBus

class StorageRuntimePermissionActivity : AppCompatActivity() {
    /**
     * Holds a single permission: onCreate checks only element 0, while every request sends the
     * whole array.
     */
    private val storagePermissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    private val permissionGranted = PackageManager.PERMISSION_GRANTED

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if(ActivityCompat.checkSelfPermission(this, storagePermissions[0])!= PackageManager.PERMISSION_GRANTED){
            requestPermissions(storagePermissions, 101)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 101 is the code used in both onCreate and requestPermissionOnGrant; results for any
        // other code are ignored here.
        if (requestCode == 101) {
            // Only the first result is read, matching the one-entry permission array.
            if (grantResults[0] == permissionGranted) {
                EventBus.getDefault().post(
                    EventMessage(
                        "Storage Permission granted",
                        "Both permissions are granted"
                    )
                )
                finish()
            } else {
                showPermissionRequestDialog()
            }
        }
    }

    fun showPermissionRequestDialog() {
        MaterialAlertDialogBuilder(this@StorageRuntimePermissionActivity)
            .setTitle("Permissions Required")
            .setMessage("Bolt needs WRITE_EXTERNAL_STORAGE to download OTA file")
            .setPositiveButton("Grant") { di, i ->
                requestPermissionOnGrant(di, i)
            }
            .setNegativeButton("Denied") { di, i ->
                onPermissionDenied(di, i)
            }
            .show()
    }

    private fun onPermissionDenied(di: DialogInterface, i: Int) {
        EventBus.getDefault().post(
            EventMessage(
                "Permission Denied",
                "Permission are not granted"
            )
        )
        finish()
    }

    private fun requestPermissionOnGrant(di: DialogInterface, i: Int) {
        // Uses the same array and code as onCreate, so the answer comes back through
        // onRequestPermissionsResult and a refusal shows the dialog again.
        requestPermissions(storagePermissions, 101)
    }
}
