// Stand-in for fused location (play-services-location)' LocationRequest: the accuracy and update
// intervals a caller asks for.
package com.google.android.gms.location

class LocationRequest {
    var priority = PRIORITY_HIGH_ACCURACY
    var interval = 0L
    var fastestInterval = 0L

    companion object {
        const val PRIORITY_HIGH_ACCURACY = 100

        @JvmStatic
        fun create() = LocationRequest()
    }
}
