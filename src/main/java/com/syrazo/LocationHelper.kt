/*
 * Finds a coordinate by asking the location manager for each enabled provider's last known fix,
 * without requesting fresh updates. It also asks for location permission through PermissionUtil
 * with a localized message.
 */
package com.syrazo

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.appcompat.app.AppCompatActivity
import com.android.verismart_kotak.utils.PermissionUtil
import com.google.android.gms.maps.model.LatLng

/** The device's last known position, stamped on the liveness capture. */
class LocationHelper(private val context: Context) {

    /** The newest last-known fix of any provider; 0,0 when the device has none yet. */
    @SuppressLint("MissingPermission")
    fun fetchLatLng(context: Context): LatLng {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        var best: Location? = null
        // getProviders(true) returns only enabled providers; with none enabled the loop is skipped
        // and the result is 0,0.
        for (provider in manager.getProviders(true)) {
            // A provider that throws SecurityException, or has no fix, is skipped, so one refusing
            // provider does not lose another's fix.
            val location = try { manager.getLastKnownLocation(provider) } catch (e: SecurityException) { null } ?: continue
            // The newest fix wins by its time, whatever the provider: a fix stamped 5000 ms
            // replaces one stamped 3000 ms.
            if (best == null || location.time > best.time) best = location
        }
        return LatLng(best?.latitude ?: 0.0, best?.longitude ?: 0.0)
    }

    fun showLocationPermissionDialog(activity: AppCompatActivity) {
        val message = activity.getString(com.android.verismart_kotak.R.string.location_permission_required)
        PermissionUtil.showPermissionDialogWithMessage(activity, message, message, false, AppConstants.locationPermissionRequestCode)
    }
}
