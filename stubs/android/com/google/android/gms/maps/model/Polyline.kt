// Stand-in for Google Maps (play-services-maps)' PolylineOptions and Polyline: a line through
// points, with its width.
package com.google.android.gms.maps.model

class PolylineOptions {
    val points = ArrayList<LatLng>()
    var width = 10f
        private set

    fun addAll(points: Iterable<LatLng>): PolylineOptions = apply { this.points.addAll(points) }

    fun width(width: Float): PolylineOptions = apply { this.width = width }
}

class Polyline internal constructor(options: PolylineOptions) {
    val points: List<LatLng> = ArrayList(options.points)
    val width = options.width
}
