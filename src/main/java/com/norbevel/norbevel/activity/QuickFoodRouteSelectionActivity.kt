/*
 * Builds a food route from the user's saved position to a destination picked on another screen,
 * then opens the food list for it. onCreate reads the stored latitude and longitude into
 * fromLatLng, or closes the screen when AppUtil.checkCurrentLocation fails. Tapping the
 * destination field opens PlacePickerActivity. Its result fills toLatLng and toPlaceName. Then
 * getCityNameFromLatLng reverse-geocodes the start point and forwards both points and names to
 * QuickFoodListActivity. fromLatLng must be set before a picker result arrives, because the
 * geocoding step reads it.
 */
package com.norbevel.norbevel.activity

import android.content.Context
import android.content.Intent
import android.location.Geocoder
import android.os.Bundle
import android.util.Log
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.gms.maps.model.LatLng
import com.norbevel.norbevel.R
import com.norbevel.norbevel.util.AppUtil
import com.norbevel.norbevel.util.PreferenceHelper
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import java.io.IOException
import java.util.Locale

class QuickFoodRouteSelectionActivity : AppCompatActivity() {
    /**
     * Assigned only in onCreate and only when the location check passes. Any later read before
     * that throws, because the property is lateinit.
     */
    lateinit var fromLatLng: LatLng
    /**
     * Holds the last destination returned by the picker; it is sent as TO_LATLNG and stays null
     * until a pick succeeds.
     */
    var toLatLng: LatLng? = null
    var toPlaceName: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quick_food_route_selection)
        // The start point comes from coordinates stored as strings in the user preferences, not
        // from a fresh location fix.
        if (AppUtil.checkCurrentLocation(this)) {
            var latitude: Double =
                    PreferenceHelper.getUserSP(applicationContext).getString(PreferenceHelper.KEY_LAT, "")!!
                            .toDouble()
            var longitude: Double =
                    PreferenceHelper.getUserSP(applicationContext).getString(PreferenceHelper.KEY_LNG, "")!!
                            .toDouble()
            fromLatLng = LatLng(latitude, longitude)
        } else {
            // finish() does not leave onCreate, so the click listeners below are still attached.
            finish()
        }
        findViewById<AppCompatImageView>(R.id.quick_food_route_iv_back).setOnClickListener { onBackPressed() }
        findViewById<EditText>(R.id.quick_food_route_et_destination).apply {
            setOnClickListener {
                var intent = Intent(this@QuickFoodRouteSelectionActivity, PlacePickerActivity::class.java)
                // TYPE "6" marks this request; onActivityResult acts only when the picker sends
                // the same value back, together with request code 500.
                intent.putExtra("TYPE", "6")
                this@QuickFoodRouteSelectionActivity.startActivityForResult(intent, 500)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == 500) {
            var type = data!!.getStringExtra("TYPE")
            var placeName = data.getStringExtra("PLACE_NAME")
            var latLng = data.getParcelableExtra<LatLng>("LAT_LNG")
            // Kotlin's nullable equals returns false for a null type, so a result without TYPE is
            // ignored.
            if (type.equals("6")) {
                findViewById<EditText>(R.id.quick_food_route_et_destination).setText(placeName)
                toLatLng = latLng
                toPlaceName = placeName
                // The start point is geocoded, not the destination; its locality becomes
                // FROM_NAME, while the picker's place name is used as TO_NAME.
                getCityNameFromLatLng(fromLatLng)
            }
        }
    }

    // Looks up the locality of the given position and opens the food list for the chosen route.
    fun getCityNameFromLatLng(latLng: LatLng) {
        val geocoder = Geocoder(this, Locale.getDefault())
        val strReturnedAddress = StringBuilder("")
        try {
            // Asks for at most one match, so only addresses[0] is examined.
            val addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1)
            if (addresses != null && addresses.size > 0) {
                Log.d("******address", addresses.toString())
                val returnedAddress = addresses[0]

                for (i in 0 until returnedAddress.maxAddressLineIndex) {
                    strReturnedAddress.append(returnedAddress.getAddressLine(i)).append(" ")
                }

                var add = addresses[0].locality
                // The locality counts only if it is non-null, non-empty and not the literal text
                // "null"; anything else gives the same toast as a failed lookup.
                if (add != null && add != "null" && add.isNotEmpty()) {
                    var intent = Intent(this, QuickFoodListActivity::class.java)
                    intent.putExtra("FROM_LATLNG", fromLatLng)
                    intent.putExtra("TO_LATLNG", toLatLng)
                    intent.putExtra("FROM_NAME", add)
                    intent.putExtra("TO_NAME", toPlaceName)
                    startActivity(intent)

                } else {
                    Toast.makeText(this, "Unable to detect your current location", Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(this, "Unable to detect your current location", Toast.LENGTH_SHORT).show()
            }
        } catch (e: IOException) {
            Toast.makeText(this, "Unable to detect your current location", Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            Toast.makeText(this, "Unable to detect your current location", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Wrapping the base context lets ViewPump interceptors process every view this activity
     * inflates.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }
}
