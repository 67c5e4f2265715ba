// Stand-in for the Google Places SDK: a place's details, holding only the fields asked for.
package com.google.android.libraries.places.api.model

import com.google.android.gms.maps.model.LatLng

class Place internal constructor(val id: String?, val name: String?, val latLng: LatLng?, val address: String?) {
    enum class Field { ID, NAME, LAT_LNG, ADDRESS }
}
