// Stand-in for Google Maps (play-services-maps)' GoogleMap, UiSettings and OnMapReadyCallback.
// Google Play services, which draws the real map, is not on this host: the map keeps its camera,
// its markers and lines and the app's listeners, and draws no tiles (MapView shows a plain
// background). Moving the camera ends at once, so the camera-idle listener hears of it; a tap on a
// marker is performMarkerClick, made as the user's tap would be.
package com.google.android.gms.maps

import android.location.Location
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions

fun interface OnMapReadyCallback {
    fun onMapReady(googleMap: GoogleMap)
}

class UiSettings internal constructor() {
    var isZoomControlsEnabled = false
}

class GoogleMap internal constructor() {
    fun interface OnMarkerClickListener { fun onMarkerClick(marker: Marker): Boolean }
    fun interface OnCameraIdleListener { fun onCameraIdle() }
    fun interface OnMyLocationButtonClickListener { fun onMyLocationButtonClick(): Boolean }
    fun interface OnMyLocationClickListener { fun onMyLocationClick(location: Location) }

    var cameraPosition = CameraPosition(LatLng(0.0, 0.0), 2f)
        private set
    val uiSettings = UiSettings()
    /**
     * Only stored: no location dot is drawn and no permission is checked, unlike the real map,
     * whose setter throws SecurityException without location permission.
     */
    var isMyLocationEnabled = false
    /** What the map shows, in the order it was added. */
    val markers: List<Marker> get() = markerList
    val polylines: List<Polyline> get() = polylineList

    private val markerList = ArrayList<Marker>()
    private val polylineList = ArrayList<Polyline>()
    private var minZoom = 2f
    private var markerClickListener: OnMarkerClickListener? = null
    private var cameraIdleListener: OnCameraIdleListener? = null
    /**
     * Kept but never called in this stub, as there is no my-location button or dot to tap, unlike
     * the real map.
     */
    private var myLocationButtonClickListener: OnMyLocationButtonClickListener? = null
    private var myLocationClickListener: OnMyLocationClickListener? = null

    fun setOnMarkerClickListener(listener: OnMarkerClickListener?) { markerClickListener = listener }
    fun setOnCameraIdleListener(listener: OnCameraIdleListener?) { cameraIdleListener = listener }
    fun setOnMyLocationButtonClickListener(listener: OnMyLocationButtonClickListener?) { myLocationButtonClickListener = listener }
    fun setOnMyLocationClickListener(listener: OnMyLocationClickListener?) { myLocationClickListener = listener }

    fun setMinZoomPreference(zoom: Float) {
        minZoom = zoom
    }

    fun moveCamera(update: CameraUpdate) {
        cameraPosition = CameraPosition(update.target, maxOf(update.zoom, minZoom))
        cameraIdleListener?.onCameraIdle()
    }

    fun addMarker(options: MarkerOptions): Marker = Marker(options).also { markerList.add(it) }

    fun addPolyline(options: PolylineOptions): Polyline = Polyline(options).also { polylineList.add(it) }

    fun clear() {
        markerList.clear()
        polylineList.clear()
    }

    /** A tap on a marker: the marker-click listener gets it (true when the listener took it). */
    fun performMarkerClick(marker: Marker): Boolean = markerClickListener?.onMarkerClick(marker) ?: false
}
