// Stand-in for fused location (play-services-location)' LocationSettingsRequest, its response and
// status codes: the location requests whose settings a caller wants checked.
package com.google.android.gms.location

class LocationSettingsRequest internal constructor(val locationRequests: List<LocationRequest>, val alwaysShow: Boolean) {

    class Builder {
        private val requests = ArrayList<LocationRequest>()
        private var alwaysShow = false

        fun addLocationRequest(request: LocationRequest): Builder = apply { requests.add(request) }

        fun setAlwaysShow(show: Boolean): Builder = apply { alwaysShow = show }

        fun build() = LocationSettingsRequest(ArrayList(requests), alwaysShow)
    }
}

class LocationSettingsResponse internal constructor()

object LocationSettingsStatusCodes {
    const val SETTINGS_CHANGE_UNAVAILABLE = 8502
}
