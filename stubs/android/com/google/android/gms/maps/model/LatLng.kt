// Stand-in for Google Maps (play-services-maps)' LatLng: a position in degrees, handed between
// screens as a Parcelable.
package com.google.android.gms.maps.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Latitude is not clamped and longitude is not wrapped, unlike the real LatLng.
 */
@Parcelize
data class LatLng(@JvmField val latitude: Double, @JvmField val longitude: Double) : Parcelable
