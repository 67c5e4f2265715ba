/*
 * Asks for fine and coarse location and reports the outcome through EventBus as an EventMessage
 * before closing. onCreate requests the two permissions when either one is missing; when both are
 * already held it posts nothing and the activity stays open. A result granting both posts the
 * granted event and finishes; any other result opens a dialog whose Grant button asks again and
 * whose Denied button posts the denied event and finishes. Since Grant repeats the request, the
 * dialog can return after each refusal until both permissions are granted or the user picks
 * Denied.
 */
package com.selviLix.android.ui.activities

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.selviLix.android.eventbus.EventMessage
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.greenrobot.eventbus.EventBus

class RuntimePermissionActivity : AppCompatActivity() {
    private val locationPermissions = arrayOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
    /**
     * Holds PackageManager.PERMISSION_GRANTED and is compared against every check and result.
     */
    private var permissionGranted=PackageManager.PERMISSION_GRANTED

    private fun onGrantClicked(dialog: DialogInterface, which: Int) {
        requestPermissions(locationPermissions, 101)
    }

    private fun onDenyClicked(dialog: DialogInterface, which: Int) {
        EventBus.getDefault().post(EventMessage("Permission Denied", "Both permissions are not granted"))
        finish()    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (ActivityCompat.checkSelfPermission(
                this,
                locationPermissions[0]
            )!= permissionGranted ||
            ActivityCompat.checkSelfPermission(
                this,
                locationPermissions[1]
            )!= permissionGranted) {
            requestPermissions(locationPermissions, 101)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 101) {
            // Both results must be granted; one alone opens the dialog again.
            if (grantResults[0] == permissionGranted && grantResults[1] == permissionGranted) {
                EventBus.getDefault().post(EventMessage("Permission granted", "Both permissions are granted"))
                finish()
            }else{
                showPermissionRequestDialog()
            }
        }
    }

    fun showPermissionRequestDialog() {
        MaterialAlertDialogBuilder(this)
            .setTitle("Permissions Required")
            .setMessage(
                "Bolt needs ACCESS_COARSE_LOCATION and ACCESS_FINE_LOCATION " +
                        "to discover nearby BLE devices "
            )
            .setPositiveButton("Grant") { dialog, which -> onGrantClicked(dialog, which) }
            .setNegativeButton("Denied") { dialog, which -> onDenyClicked(dialog, which) }
            .show()
    }
}
