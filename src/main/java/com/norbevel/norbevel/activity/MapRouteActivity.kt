/*
 * Shows a route on a map by forwarding the launch extras to an OutletMapFragment. onCreate
 * requires the FROM_LATLNG, TO_LATLNG, FROM_NAME and TO_NAME extras, takes an optional
 * STOP_LATLNG_LIST, and copies them under the same keys into the fragment's arguments with TYPE
 * set to ROUTE.
 */
package com.norbevel.norbevel.activity

import android.content.Context
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.maps.model.LatLng
import com.norbevel.norbevel.R
import com.norbevel.norbevel.fragment.OutletMapFragment

import io.github.inflationx.viewpump.ViewPumpContextWrapper

class MapRouteActivity : AppCompatActivity() {

    lateinit var sourceLatLng: LatLng
    lateinit var destLatLng: LatLng
    lateinit var fromPlaceName: String
    lateinit var toPlaceName: String
    val stopLatLngList: ArrayList<LatLng> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_map_route)

        // Each !! throws if its extra is missing, so callers must pass all four.
        sourceLatLng = intent.getParcelableExtra("FROM_LATLNG")!!
        destLatLng = intent.getParcelableExtra("TO_LATLNG")!!
        fromPlaceName = intent.getStringExtra("FROM_NAME")!!
        toPlaceName = intent.getStringExtra("TO_NAME")!!

        if (intent.hasExtra("STOP_LATLNG_LIST")) {
            // Without this extra the fragment still receives a list, just an empty one.
            stopLatLngList.addAll(intent.getParcelableArrayListExtra("STOP_LATLNG_LIST")!!)
        }

        val mapFragment = OutletMapFragment()
        val bundle = Bundle()
        bundle.putString("TYPE", "ROUTE")
        bundle.putParcelable("FROM_LATLNG", sourceLatLng)
        bundle.putParcelable("TO_LATLNG", destLatLng)
        bundle.putString("FROM_NAME", fromPlaceName)
        bundle.putString("TO_NAME", toPlaceName)
        bundle.putParcelableArrayList("STOP_LATLNG_LIST", stopLatLngList)
        mapFragment.arguments = bundle

        // replace puts the fragment in the container under the tag MAP_FRAGMENT, swapping out any
        // fragment already there.
        supportFragmentManager.beginTransaction().replace(R.id.map_route_fl_container, mapFragment, "MAP_FRAGMENT").commit()
    }

    /**
     * Wraps the base context with ViewPump so view inflation for this activity passes through its
     * interceptors.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base))
    }
}
