// Stand-in for the Google Places SDK: an autocomplete query and its filters.
package com.google.android.libraries.places.api.net

import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.TypeFilter

class FindAutocompletePredictionsRequest private constructor(
    val query: String, val countries: List<String>, val typeFilter: TypeFilter?, val sessionToken: AutocompleteSessionToken?
) {
    class Builder internal constructor() {
        private var query = ""
        private val countries = mutableListOf<String>()
        private var typeFilter: TypeFilter? = null
        private var token: AutocompleteSessionToken? = null
        /**
         * A null query is stored here as an empty string, whereas the Places SDK keeps it null.
         */
        fun setQuery(query: String?) = apply { this.query = query ?: "" }
        fun setCountry(country: String?) = apply { countries.clear(); if (country != null) countries += country }
        fun setCountries(vararg c: String) = apply { countries.clear(); countries += c }
        fun setTypeFilter(filter: TypeFilter?) = apply { typeFilter = filter }
        fun setSessionToken(token: AutocompleteSessionToken?) = apply { this.token = token }
        fun build() = FindAutocompletePredictionsRequest(query, countries.toList(), typeFilter, token)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
