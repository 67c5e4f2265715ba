// Stand-in for the Google Places SDK (com.google.android.libraries.places): served versions lack
// the API the app calls. Autocomplete and place details are answered from a small gazetteer this
// stand-in holds (PlacesData), not from Google.
package com.google.android.libraries.places.api

import android.content.Context
import com.google.android.libraries.places.api.net.PlacesClient

object Places {
    @Volatile private var apiKey: String? = null

    @JvmStatic
    fun initialize(context: Context, apiKey: String) {
        this.apiKey = apiKey
    }

    @JvmStatic
    fun isInitialized(): Boolean = apiKey != null

    /** A client; like the SDK, it needs initialize() first. */
    @JvmStatic
    fun createClient(context: Context): PlacesClient {
        check(apiKey != null) { "Places must be initialized first." }
        return PlacesClient()
    }
}
