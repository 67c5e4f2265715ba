// Stand-in for Google Maps (play-services-maps)' CameraUpdateFactory and CameraUpdate: a camera
// move to a position at a zoom, or onto a box of points.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import kotlin.math.log2

class CameraUpdate internal constructor(internal val target: LatLng, internal val zoom: Float)

object CameraUpdateFactory {
    @JvmStatic
    fun newLatLngZoom(latLng: LatLng, zoom: Float) = CameraUpdate(latLng, zoom)

    /**
     * The box's centre at the greatest zoom (up to 21) that shows it whole on one 256-pixel world
     * tile; the stand-in map draws no tiles, so it has no pixels for the padding to keep clear.
     */
    @JvmStatic
    fun newLatLngBounds(bounds: LatLngBounds, padding: Int): CameraUpdate {
        val sw = bounds.southwest
        val ne = bounds.northeast
        val span = maxOf(ne.longitude - sw.longitude, 2 * (ne.latitude - sw.latitude))
        return CameraUpdate(LatLng((sw.latitude + ne.latitude) / 2, (sw.longitude + ne.longitude) / 2), minOf(21f, log2(360 / span).toFloat()))
    }
}
