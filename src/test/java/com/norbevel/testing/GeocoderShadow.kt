/*
 * Answers Geocoder.getFromLocation under Robolectric for every Geocoder instance: it checks the
 * coordinates, measures the distance to each city in PlacesData, and returns up to maxResults
 * addresses within 100 km, nearest first, or an empty list.
 */
package com.norbevel.testing

import android.location.Address
import android.location.Geocoder
import com.google.android.libraries.places.api.PlacesData
import com.google.android.libraries.places.api.model.TypeFilter
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.Locale

/**
 * The device's geocoding service under Robolectric (robolectric.properties names it for every run):
 * Robolectric's own ShadowGeocoder answers only what a test set on that very Geocoder instance, and
 * the app makes its own. This one answers a position with the nearest city (within 100 km) of the
 * Places stand-in's gazetteer, or no address.
 */
@Implements(Geocoder::class)
class GeocoderShadow {
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> {
        // Out-of-range coordinates throw IllegalArgumentException, as the platform method does.
        require(latitude in -90.0..90.0) { "Latitude must be between -90 and 90, got $latitude" }
        require(longitude in -180.0..180.0) { "Longitude must be between -180 and 180, got $longitude" }
        // distanceBetween writes its result in metres into d[0]; each pair copies the value at
        // once, so one array serves every entry.
        val d = FloatArray(1)
        // 100_000f metres is 100 km; a point with no city that close gets an empty list.
        return PlacesData.entries.filter { it.type == TypeFilter.CITIES }
            .map { e -> android.location.Location.distanceBetween(latitude, longitude, e.latLng.latitude, e.latLng.longitude, d); e to d[0] }
            .filter { it.second <= 100_000f }.sortedBy { it.second }.take(maxResults)
            .map { (e, _) ->
                Address(Locale.getDefault()).apply {
                    // adminArea keeps only the region text before its first comma, or all of it if
                    // there is none.
                    locality = e.name; adminArea = e.region.substringBefore(","); countryCode = e.country
                    this.latitude = e.latLng.latitude; this.longitude = e.latLng.longitude
                    setAddressLine(0, "${e.name}, ${e.region}")
                }
            }
    }
}
