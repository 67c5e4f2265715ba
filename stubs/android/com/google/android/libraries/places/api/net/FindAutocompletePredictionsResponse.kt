// Stand-in for the Google Places SDK: the suggestions for one autocomplete query.
package com.google.android.libraries.places.api.net

import com.google.android.libraries.places.api.model.AutocompletePrediction

class FindAutocompletePredictionsResponse internal constructor(
    val autocompletePredictions: MutableList<AutocompletePrediction>
)
