// Stand-in for the Google Places SDK: one autocomplete suggestion (primary text = the place name,
// secondary text = its region). A style passed in marks the part that matched the query.
package com.google.android.libraries.places.api.model

import android.text.SpannableString
import android.text.Spanned
import android.text.style.CharacterStyle

class AutocompletePrediction internal constructor(
    val placeId: String,
    private val primary: String,
    private val secondary: String,
    private val query: String
) {
    fun getPrimaryText(style: CharacterStyle?): SpannableString = styled(primary, style)
    fun getSecondaryText(style: CharacterStyle?): SpannableString = styled(secondary, style)
    fun getFullText(style: CharacterStyle?): SpannableString = styled("$primary, $secondary", style)

    private fun styled(text: String, style: CharacterStyle?): SpannableString {
        val s = SpannableString(text)
        // Only the first case-insensitive hit of the whole query is marked, where the real SDK
        // marks the ranges its service matched.
        val at = if (query.isEmpty()) -1 else text.indexOf(query, ignoreCase = true)
        if (style != null && at >= 0) s.setSpan(CharacterStyle.wrap(style), at, at + query.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return s
    }
}
