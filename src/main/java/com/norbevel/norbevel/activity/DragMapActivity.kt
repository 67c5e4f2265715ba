/*
 * Lets the user choose a location on a Google map and passes that location's latitude and
 * longitude as strings to AddAgentActivity. onCreate warns if GPS is off, asks for the map
 * asynchronously and installs the submit button. onMapReady sets up the listeners and a minimum
 * zoom of 19, then either asks for location permission or turns on the my-location layer and reads
 * the last known fix. Both showMarkerOnMap and the camera-idle listener write the shared lat/lng
 * fields, and the submit button reads them, so the last write before submit is the one sent.
 */
package com.norbevel.norbevel.activity

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.view.KeyEvent
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.norbevel.norbevel.R
import io.github.inflationx.viewpump.ViewPumpContextWrapper

class DragMapActivity : AppCompatActivity(), OnMapReadyCallback {

    /**
     * Wraps the base context with ViewPump so that view inflation in this activity passes through
     * its interceptors.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    private lateinit var mMap: GoogleMap

    /**
     * onRequestPermissionsResult checks for this code, so only the request made in
     * enableMyLocationIfPermitted is handled there.
     */
    private val LOCATION_PERMISSION_REQUEST_CODE = 1
    private lateinit var fusedLocationProviderApi: FusedLocationProviderClient

    /**
     * Values in milliseconds, 10000 and 5000; enableMyLocationIfPermitted copies them onto
     * mLocationRequest.
     */
    private val INTERVAL = (1000 * 10).toLong()
    private val FASTEST_INTERVAL = (1000 * 5).toLong()
    lateinit var mLocationRequest: LocationRequest
    lateinit var mLastLocation: Location
    lateinit var mCurrLocationMarker: Marker
    lateinit var mCurrentLocation: Location
    var isEdited: Boolean = false
    /**
     * Set by showMarkerOnMap and by the camera-idle listener, and read by the submit button; lng
     * is always written together with lat.
     */
    lateinit var lat: String
    lateinit var lng: String
    lateinit var editedLat: String
    lateinit var editedLng: String
    lateinit var serialNo: String
    lateinit var manager: LocationManager
    lateinit var onCameraIdleListener: GoogleMap.OnCameraIdleListener

    lateinit var stateId: String
    lateinit var outletId: String

    /**
     * Returning false lets the map run its default my-location behaviour after the minimum zoom is
     * raised back to 19.
     */
    private val onMyLocationButtonClickListener =
        GoogleMap.OnMyLocationButtonClickListener {
            mMap.setMinZoomPreference(19.0f)
            false
        }
    private val onMyLocationClickListener: GoogleMap.OnMyLocationClickListener =
        object : GoogleMap.OnMyLocationClickListener {
            override fun onMyLocationClick(location: Location) {
                mMap.setMinZoomPreference(19.0f)
                // The guard prevents an UninitializedPropertyAccessException when no marker has
                // been assigned.
                if (::mCurrLocationMarker.isInitialized) {
                    mCurrLocationMarker.position =
                        LatLng(location.latitude, location.longitude)
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_drag_map)
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        manager = getSystemService(LOCATION_SERVICE) as LocationManager

        // Only the GPS provider is checked, and the map still loads while the dialog is shown.
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            buildAlertMessageNoGps()
        }
        mapFragment.getMapAsync(this)
        fusedLocationProviderApi = LocationServices.getFusedLocationProviderClient(this)
        // Each time the user stops panning, the camera centre becomes the chosen point, so a
        // submit sends the map centre and not the device fix. For example, panning to centre
        // 12.9716,77.5946 sets lat="12.9716" and lng="77.5946".
        onCameraIdleListener = GoogleMap.OnCameraIdleListener {
            val latNow = mMap.cameraPosition.target
            lat = latNow.latitude.toString()
            lng = latNow.longitude.toString()
        }


        val btnAgentLocationSubmit: Button = findViewById(R.id.btn_location_submit)

        btnAgentLocationSubmit.setOnClickListener {
            // lat can still be unset if no last location was found and the camera has never gone
            // idle; checking lat alone is enough because lng is written alongside it.
            if (::lat.isInitialized && lat.isNotEmpty()) {
                val intent = Intent(this, AddAgentActivity::class.java)
                intent.putExtra("lat", lat)
                intent.putExtra("lng", lng)
                startActivity(intent)
            } else {
                Toast.makeText(
                    this,
                    "unable to get location",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    private fun buildAlertMessageNoGps() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage("Your GPS seems to be disabled. Enable it to proceed further.")
            .setCancelable(false)
            .setPositiveButton(
                "Enable"
            ) { _, _ ->
                startActivity(
                    Intent(
                        Settings.ACTION_LOCATION_SOURCE_SETTINGS
                    )
                )
            }
        val alertDialog = builder.create()
        // Back closes the whole activity, and returning true consumes every key, so the dialog can
        // only be left through Enable or Back.
        alertDialog.setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish()
            }
            true
        }
        alertDialog.show()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap

        googleMap.setOnCameraIdleListener(onCameraIdleListener)
        mMap.setOnMyLocationButtonClickListener(onMyLocationButtonClickListener)
        mMap.setOnMyLocationClickListener(onMyLocationClickListener)
        mMap.uiSettings.isZoomControlsEnabled = true
        // A minimum of 19 keeps the user at street level, where the point chosen by the camera
        // centre is precise.
        mMap.setMinZoomPreference(19.0f)
        enableMyLocationIfPermitted()
    }

    private fun enableMyLocationIfPermitted() {
        if (ContextCompat.checkSelfPermission(
                this,
                ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Asks for both permissions, but only the first result, fine location, is checked when
            // the answer comes back in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(
                this,
                arrayOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION),
                LOCATION_PERMISSION_REQUEST_CODE
            )
        } else {
            // This branch runs only after fine location has been granted, which the my-location
            // layer requires.
            mMap.isMyLocationEnabled = true
            fusedLocationProviderApi = LocationServices.getFusedLocationProviderClient(this)
            mLocationRequest = LocationRequest()
            mLocationRequest.interval = INTERVAL
            mLocationRequest.fastestInterval = FASTEST_INTERVAL
            mLocationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            sendLocationRequest()
        }
    }

    private fun sendLocationRequest() {
        if (ContextCompat.checkSelfPermission(
                this,
                ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // lastLocation succeeds with null when no fix is cached; in that case the camera does
            // not move and lat stays unset until the camera next goes idle.
            fusedLocationProviderApi.lastLocation.addOnSuccessListener { location ->
                if (location != null) showMarkerOnMap(location)
            }
        }
    }

    private fun showMarkerOnMap(currentLocation: Location) {
        // The move ends in a camera-idle event, and the listener then writes the camera target
        // over these same fields.
        val cameraUpdate = CameraUpdateFactory.newLatLngZoom(LatLng(currentLocation.latitude, currentLocation.longitude), 19.0f)
        lat = currentLocation.latitude.toString()
        lng = currentLocation.longitude.toString()
        mMap.moveCamera(cameraUpdate)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Check if location permissions are granted and if so enable the
        // location data layer.
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            // An empty result array, which happens when the request is interrupted, is treated as
            // a denial. Choosing Allow in the dialog calls enableMyLocationIfPermitted again,
            // which shows the permission request once more.
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                enableMyLocationIfPermitted()
            } else {
                AlertDialog.Builder(this).setTitle("Location permission not granted")
                    .setMessage("HD needs to access your current location to proceed further")
                    .setPositiveButton("Allow")
                    { _, _ ->
                        enableMyLocationIfPermitted()
                    }
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show()
            }
        }
    }

}
