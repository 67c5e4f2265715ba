/*
 * Makes sure device location is on before location work starts. The constructor prepares one
 * high-accuracy settings request. turnGPSOn first checks the GPS provider directly and reports
 * true at once if it is enabled. Otherwise it asks the Play services settings client and, when the
 * user can fix the settings, shows the system dialog. The context must be an Activity, since the
 * listeners and the resolution dialog are bound to it.
 */
package com.norbevel.norbevel.util

import android.app.Activity
import android.content.Context
import android.content.IntentSender
import android.location.LocationManager
import android.util.Log
import android.widget.Toast

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener

class GpsUtils(private val context: Context) {
    private var locationManager: LocationManager? = null
    private var mSettingsClient: SettingsClient? = null

    /**
     * Asks for high accuracy with updates every 10000 ms and no faster than every 2000 ms; it is
     * used only to build the settings check.
     */
    private val locationRequest: LocationRequest

    private val mLocationSettingsRequest: LocationSettingsRequest?

    interface onGpsListener {
        fun gpsStatus(isGPSEnable: Boolean)
    }

    init {
        locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        mSettingsClient = LocationServices.getSettingsClient(context)
        locationRequest = LocationRequest.create()
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        locationRequest.interval = 10000
        locationRequest.fastestInterval = 2000
        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)
        // setAlwaysShow(true) keeps the resolution dialog from offering a "Never" choice.
        builder.setAlwaysShow(true)
        mLocationSettingsRequest = builder.build()
    }

    /**
     * The listener only ever receives true; on the failure path it gets no call, and the dialog's
     * outcome is delivered to the activity's onActivityResult instead.
     */
    fun turnGPSOn(onGpsListener: GpsUtils.onGpsListener?) {
        val isGPSEnable =
            locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)
        if (isGPSEnable) {
            onGpsListener?.gpsStatus(true)
        } else {
            val task =
                mSettingsClient!!.checkLocationSettings(mLocationSettingsRequest!!)
            task.addOnSuccessListener(
                context as Activity,
                OnSuccessListener<LocationSettingsResponse> { onGpsListener?.gpsStatus(true) })
                .addOnFailureListener(
                    context as Activity,
                    OnFailureListener { e ->
                        val statusCode = ((e as ApiException).statusCode)
                        when (statusCode) {
                            CommonStatusCodes.RESOLUTION_REQUIRED ->

                                try {
                                    val resolvable =
                                        ResolvableApiException(e.status)
                                    // 999 is the request code the activity sees in its result
                                    // callback, so the activity has to compare against this same
                                    // value.
                                    resolvable.startResolutionForResult(
                                        context as Activity,
                                        999
                                    )
                                } catch (sendEx: IntentSender.SendIntentException) {
                                    Log.i(
                                        "**GPS",
                                        "PendingIntent unable to execute request."
                                    )
                                }
                            // Nothing can be resolved in-app here, so the user is only told to go
                            // to Settings; other status codes are ignored.
                            LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                                Log.e(
                                    "**GPS",
                                    "Location settings are inadequate, and cannot be fixed here. Fix in Settings."
                                )
                                Toast.makeText(
                                    context,
                                    "Location settings are inadequate, and cannot be fixed here. Fix in Settings.",
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }
                    })
        }
    }
}
