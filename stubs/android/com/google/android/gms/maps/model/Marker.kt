// Stand-in for Google Maps (play-services-maps)' MarkerOptions and Marker: a marker's position,
// title, snippet and icon, and the tag the app hangs on a marker once it is on the map.
package com.google.android.gms.maps.model

class MarkerOptions {
    var position: LatLng? = null
        private set
    var title: String? = null
        private set
    var snippet: String? = null
        private set
    var icon: BitmapDescriptor? = null
        private set

    fun position(latLng: LatLng): MarkerOptions = apply { position = latLng }

    fun title(title: String?): MarkerOptions = apply { this.title = title }

    fun snippet(snippet: String?): MarkerOptions = apply { this.snippet = snippet }

    fun icon(icon: BitmapDescriptor?): MarkerOptions = apply { this.icon = icon }
}

class Marker internal constructor(options: MarkerOptions) {
    var position: LatLng = options.position ?: throw IllegalArgumentException("a marker needs a position")
    /**
     * Title and snippet are fixed and the icon is not kept, whereas a real Marker can change all
     * three.
     */
    val title: String? = options.title
    val snippet: String? = options.snippet
    var tag: Any? = null
}
