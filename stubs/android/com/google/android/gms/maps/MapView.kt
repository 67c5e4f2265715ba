// Stand-in for Google Maps (play-services-maps)' MapView: a plain view of one solid colour (no map
// tiles without Google Play services) that hands its GoogleMap to getMapAsync. The lifecycle calls
// have nothing to start or stop.
package com.google.android.gms.maps

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout

class MapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val map = GoogleMap()

    init {
        setBackgroundColor(BACKGROUND)
    }

    fun getMapAsync(callback: OnMapReadyCallback) {
        Handler(Looper.getMainLooper()).post { callback.onMapReady(map) }
    }

    fun onCreate(savedInstanceState: Bundle?) {}
    fun onResume() {}
    fun onPause() {}
    fun onDestroy() {}

    internal companion object {
        val BACKGROUND = Color.rgb(0xe8, 0xe4, 0xd8)
    }
}
