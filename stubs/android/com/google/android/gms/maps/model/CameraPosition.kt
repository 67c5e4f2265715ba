// Stand-in for Google Maps (play-services-maps)' CameraPosition: where the map's camera points and
// its zoom.
package com.google.android.gms.maps.model

class CameraPosition(@JvmField val target: LatLng, @JvmField val zoom: Float)
