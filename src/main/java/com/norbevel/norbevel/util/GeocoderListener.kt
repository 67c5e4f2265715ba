/*
 * Callback that receives a city name together with its coordinates.
 */
package com.norbevel.norbevel.util

import com.google.android.gms.maps.model.LatLng

interface GeocoderListener {
    fun onCityNameFetched(cityName: String, latLng: LatLng)
}
