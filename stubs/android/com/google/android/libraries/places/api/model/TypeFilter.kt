// Stand-in for the Google Places SDK: the kinds of place an autocomplete may be limited to.
package com.google.android.libraries.places.api.model

enum class TypeFilter { ADDRESS, CITIES, ESTABLISHMENT, GEOCODE, REGIONS }
