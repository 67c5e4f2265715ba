// Stand-in for Google Maps (play-services-maps)' BitmapDescriptorFactory: a marker icon is the
// default pin in a hue.
package com.google.android.gms.maps.model

class BitmapDescriptor internal constructor(val hue: Float)

object BitmapDescriptorFactory {
    const val HUE_GREEN = 120f
    const val HUE_AZURE = 210f

    @JvmStatic
    fun defaultMarker(hue: Float) = BitmapDescriptor(hue)
}
