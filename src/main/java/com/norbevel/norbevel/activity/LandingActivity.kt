/*
 * Hosts four tab fragments in a ViewPager2 driven by the bottom navigation, and keeps the device
 * location that those tabs load their data from. Location goes through these steps: permission,
 * then the GpsUtils settings check, then the newest last-known fix or a one-shot listener.
 * onLocation then saves the coordinates, reverse-geocodes a city and hands both to
 * onCityNameFetched. That method feeds Home and Travel only if their views exist. Otherwise the
 * pair waits in located, and the fragment lifecycle callback applies it once a view is created.
 * Activity results cover the QR scan, the chosen city and the GPS dialog.
 */
package com.norbevel.norbevel.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.maps.model.LatLng
import com.google.gson.JsonParser
import com.google.zxing.integration.android.IntentIntegrator
import com.norbevel.norbevel.R
import com.norbevel.norbevel.adapter.BannerCategoryAdapter
import com.norbevel.norbevel.databinding.ActivityLandingBinding
import com.norbevel.norbevel.fragment.HomeFragment
import com.norbevel.norbevel.fragment.OfferFragment
import com.norbevel.norbevel.fragment.SosFragment
import com.norbevel.norbevel.fragment.TravelFragment
import com.norbevel.norbevel.util.AppConstants
import com.norbevel.norbevel.util.AppUtil
import com.norbevel.norbevel.util.GeocoderListener
import com.norbevel.norbevel.util.GpsUtils
import com.norbevel.norbevel.util.PreferenceHelper
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import java.util.Locale

/**
 * The home host: Home, Travel, Offers and SOS in tabs. It owns the location state the fragments
 * read (IS_LOCATION_ENABLED), takes the city chosen in ChooseLocationActivity, and scans the
 * table QR code of a QR food order.
 */
class LandingActivity : AppCompatActivity(), BannerCategoryAdapter.CategoryClickListener, GeocoderListener {

    /**
     * Request codes that onActivityResult and onRequestPermissionsResult branch on.
     */
    companion object Static {
        const val CHOOSE_LOCATION_CODE = 1001
        const val LOCATION_PERMISSION_CODE = 1002
        /** The request code GpsUtils uses for its location-settings dialog. */
        const val GPS_SETTINGS_CODE = 999
    }

    lateinit var binding: ActivityLandingBinding
    /**
     * Set to true only in onLocation, once a fix arrives, and never set back to false here.
     * checkLocationSettings and the Travel tab's loading both branch on it.
     */
    var IS_LOCATION_ENABLED = false

    /**
     * Looking up the tag first reuses a fragment the FragmentManager restored, rather than making
     * a second instance. FragmentStateAdapter tags its fragments "f" plus the item id, and the
     * item id defaults to the position. Because the result is kept lazily, the identity checks in
     * the lifecycle callback compare against the very objects the adapter hands out.
     */
    val homeFragment: HomeFragment by lazy { supportFragmentManager.findFragmentByTag("f0") as? HomeFragment ?: HomeFragment() }
    val travelFragment: TravelFragment by lazy { supportFragmentManager.findFragmentByTag("f1") as? TravelFragment ?: TravelFragment() }
    val offerFragment: OfferFragment by lazy { supportFragmentManager.findFragmentByTag("f2") as? OfferFragment ?: OfferFragment() }
    val sosFragment: SosFragment by lazy { supportFragmentManager.findFragmentByTag("f3") as? SosFragment ?: SosFragment() }
    /**
     * This order is the page order and must match tabIds position for position.
     */
    private val tabs: List<Fragment> by lazy { listOf(homeFragment, travelFragment, offerFragment, sosFragment) }
    private val tabIds = listOf(R.id.landing_nav_home, R.id.landing_nav_travel, R.id.landing_nav_offers, R.id.landing_nav_sos)

    /**
     * Kept so a pending one-shot request can be cancelled when it is replaced or in onDestroy.
     */
    private var locationListener: LocationListener? = null
    /** The city and position onCityNameFetched last had. */
    private var located: Pair<String, LatLng>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLandingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The fragments' loaders run once their views exist.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            // Runs whenever a fragment's view is created, and uses the saved city preference as
            // the fallback. For example, if located is null and the preference holds a city, Home
            // loads that city. If both are null, Home loads events only.
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                val city = PreferenceHelper.getUserSP(this@LandingActivity).getString(PreferenceHelper.KEY_USER_LOCATION, null)
                if (f === homeFragment) {
                    homeFragment.fetchEvents()
                    (located?.first ?: city)?.let { homeFragment.fetchHomeDataFromApi(it) }
                } else if (f === travelFragment) {
                    // Travel loads when location is on or a city is saved; the city passed may be
                    // null when only location is on. With neither, its location-based lists are
                    // hidden.
                    if (IS_LOCATION_ENABLED || city != null) travelFragment.fetchTravelData(city)
                    else travelFragment.hideLocationBasedLists()
                    // a location found before this view existed (the last known one, at start)
                    located?.let { travelFragment.fetchTravelData(it.first); travelFragment.fetchNearbyRestaurants(it.second) }
                }
            }
        }, false)

        // createFragment returns the shared lazy instances, so each tab is a single object reused
        // by the callback and by onCityNameFetched.
        binding.vpLanding.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = tabs.size
            override fun createFragment(position: Int) = tabs[position]
        }
        // A limit of three keeps every other page alive from any position, so all four tabs get
        // their views, and load their data, at start rather than on first visit.
        binding.vpLanding.offscreenPageLimit = tabs.size - 1
        // Swiping is off, so the page changes only through the navigation bar.
        binding.vpLanding.isUserInputEnabled = false
        binding.vpLanding.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Keeps the navigation selection in step with the page; for example, page 2 checks
                // landing_nav_offers.
                binding.navigation.menu.findItem(tabIds[position]).isChecked = true
            }
        })
        binding.navigation.setOnItemSelectedListener { item ->
            binding.vpLanding.setCurrentItem(tabIds.indexOf(item.itemId), false)
            // Returning true lets the navigation view mark the tapped item as selected.
            true
        }

        // A link handed on by the splash screen (a notification's "URL") opens in the browser.
        intent.getStringExtra("URL")?.let { if (it.isNotBlank()) AppUtil.openBrowser(this, it) }

        // With the permission already given, the current location is read at start.
        if (hasLocationPermission()) turnGpsOnAndLocate()
    }

    override fun onCategoryClicked(bannerCategory: String) {
        homeFragment.onBannerClicked(bannerCategory)
    }

    /**
     * With location on, this opens adding an outlet (the only caller that comes with location
     * on); otherwise it asks for the permission and the GPS, then reads the location.
     */
    fun checkLocationSettings() {
        if (IS_LOCATION_ENABLED) {
            homeFragment.addOutlet()
        } else if (!hasLocationPermission()) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                LOCATION_PERMISSION_CODE
            )
        } else {
            turnGpsOnAndLocate()
        }
    }

    /** Scans the table's QR code (the outlet's) for a QR food order; the result comes to onActivityResult. */
    fun startScan() {
        // Only QR codes are accepted. onActivityResult picks out the scanner's result with
        // parseActivityResult before it checks any other request code.
        IntentIntegrator(this)
            .setDesiredBarcodeFormats(IntentIntegrator.QR_CODE)
            .setPrompt("Scan the QR code on your table")
            .setBeepEnabled(false)
            .setOrientationLocked(false)
            .initiateScan()
    }

    /**
     * Only the fine permission is tested, though both fine and coarse are requested.
     */
    private fun hasLocationPermission() =
        ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

    private fun turnGpsOnAndLocate() {
        // If GpsUtils shows its settings dialog and the user turns GPS on there, the answer comes
        // back as GPS_SETTINGS_CODE, and onActivityResult calls fetchCurrentLocation directly.
        GpsUtils(this).turnGPSOn(object : GpsUtils.onGpsListener {
            override fun gpsStatus(isGPSEnable: Boolean) {
                if (isGPSEnable) fetchCurrentLocation()
            }
        })
    }

    private fun fetchCurrentLocation() {
        // The LocationManager calls below need the permission, and it may have been revoked since
        // the last check.
        if (!hasLocationPermission()) return
        val lm = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Among enabled providers the newest cached fix wins; for example, a GPS fix with time
        // 5000 beats a network fix with time 4000. When one exists, no live request is made.
        val last = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
            .filter { lm.isProviderEnabled(it) }
            .mapNotNull { lm.getLastKnownLocation(it) }
            .maxByOrNull { it.time }
        if (last != null) {
            onLocation(last)
            return
        }
        // With no cached fix, a live request goes to the first enabled provider, GPS before
        // network. If neither is enabled, nothing happens.
        val provider = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
            .firstOrNull { lm.isProviderEnabled(it) } ?: return
        // Removing any earlier listener keeps at most one request outstanding.
        locationListener?.let { lm.removeUpdates(it) }
        val listener = object : LocationListener {
            override fun onLocationChanged(location: Location) {
                // The listener removes itself on the first fix, so this is a single reading, not
                // continuous tracking.
                lm.removeUpdates(this)
                locationListener = null
                onLocation(location)
            }
            override fun onProviderEnabled(provider: String) {}
            override fun onProviderDisabled(provider: String) {}
            @Deprecated("Deprecated in Java")
            override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
        }
        locationListener = listener
        // Zero interval and zero distance ask for the first update as soon as possible. Callbacks
        // arrive on the main looper, so onLocation can touch fragment views.
        lm.requestLocationUpdates(provider, 0L, 0f, listener, Looper.getMainLooper())
    }

    private fun onLocation(location: Location) {
        IS_LOCATION_ENABLED = true
        // The coordinates are saved before geocoding, so they are stored even when the lookup
        // fails.
        PreferenceHelper.getEditableUserSP(this)
            .putString(PreferenceHelper.KEY_LAT, location.latitude.toString())
            .putString(PreferenceHelper.KEY_LNG, location.longitude.toString())
            .apply()
        val latLng = LatLng(location.latitude, location.longitude)
        // Geocoding runs on the calling thread. Any exception, an empty result or an address
        // without a name falls back to the saved user location. The name is taken from locality
        // first, then subAdminArea, then adminArea.
        val city = try {
            Geocoder(this, Locale.getDefault()).getFromLocation(location.latitude, location.longitude, 1)
                ?.firstOrNull()?.let { it.locality ?: it.subAdminArea ?: it.adminArea }
        } catch (e: Exception) {
            null
        }
        onCityNameFetched(city ?: PreferenceHelper.getUserLocation(this), latLng)
    }

    override fun onCityNameFetched(cityName: String, latLng: LatLng) {
        // Kept so a fragment whose view is created later still gets this city and position through
        // the lifecycle callback.
        located = cityName to latLng
        if (homeFragment.view != null) homeFragment.fetchHomeDataFromApi(cityName)
        if (travelFragment.view != null) {
            travelFragment.fetchTravelData(cityName)
            travelFragment.fetchNearbyRestaurants(latLng)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == LOCATION_PERMISSION_CODE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                turnGpsOnAndLocate()
            } else {
                Toast.makeText(this, "Location permission is needed for this", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // parseActivityResult is non-null only for the scanner's own request. A cancelled scan has
        // null contents and is ignored.
        val scan = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if (scan != null) {
            if (scan.contents != null) openScannedOutlet(scan.contents)
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // PLACE is either the marker CURRENT_LOCATION, which reads the device location again,
            // or a city name that is loaded straight into Home and, if its view exists, into
            // Travel.
            CHOOSE_LOCATION_CODE -> if (resultCode == RESULT_OK) {
                val place = data?.getStringExtra("PLACE") ?: return
                if (place == "CURRENT_LOCATION") {
                    fetchCurrentLocation()
                } else {
                    homeFragment.fetchHomeDataFromApi(place)
                    if (travelFragment.view != null) travelFragment.fetchTravelData(place)
                }
            }
            // Reached after the user turns GPS on in the GpsUtils dialog.
            GPS_SETTINGS_CODE -> if (resultCode == RESULT_OK) fetchCurrentLocation()
        }
    }

    /**
     * The table's QR code names its outlet: a JSON object {"outlet_id": .., "outlet_name": ..},
     * or the outlet id alone. The outlet's menu opens as a QR order for the table typed before; it
     * takes the outlet's name from its menu call.
     */
    private fun openScannedOutlet(contents: String) {
        // A plain integer, spaces trimmed, is taken as the outlet id with no name; anything else
        // is parsed as JSON. For example, " 42 " gives id 42, and {"outlet_id": 42, "outlet_name":
        // "Cafe"} gives id 42 and name Cafe. Unparseable JSON or a missing outlet_id leaves the id
        // null, and the toast below is shown.
        var outletId: Int? = contents.trim().toIntOrNull()
        var outletName = ""
        if (outletId == null) {
            try {
                val json = JsonParser.parseString(contents).asJsonObject
                outletId = json.get("outlet_id")?.asInt
                outletName = json.get("outlet_name")?.asString ?: ""
            } catch (e: Exception) {
            }
        }
        if (outletId == null) {
            Toast.makeText(this, "This QR code is not an outlet's", Toast.LENGTH_SHORT).show()
            return
        }
        val intent = Intent(this, FoodMenuActivity::class.java)
        intent.putExtra("OUTLET_ID", outletId)
        intent.putExtra("TITLE", outletName)
        intent.putExtra("TYPE", AppConstants.QR_FOOD_ORDER)
        // The table number is read from the Home tab at scan time.
        intent.putExtra("TABLE_NO", homeFragment.tableNumber)
        startActivity(intent)
    }

    override fun onDestroy() {
        // Cancels any outstanding one-shot request so the listener does not outlive the activity.
        locationListener?.let { (getSystemService(Context.LOCATION_SERVICE) as LocationManager).removeUpdates(it) }
        super.onDestroy()
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base))
    }
}
