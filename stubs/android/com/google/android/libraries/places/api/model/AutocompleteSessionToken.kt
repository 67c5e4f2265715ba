// Stand-in for the Google Places SDK: groups the autocomplete queries of one search session.
package com.google.android.libraries.places.api.model

import java.util.UUID

class AutocompleteSessionToken private constructor(private val value: String) {
    override fun toString() = value
    companion object {
        @JvmStatic
        fun newInstance() = AutocompleteSessionToken(UUID.randomUUID().toString())
    }
}
