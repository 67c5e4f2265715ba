/*
 * Carries payload fields; the Any-typed ones accept any non-null value, so callers must check
 * their type before use, while counts stay strings.
 */
package com.norbevel.norbevel.model

data class Body(
    val download_link: Any,
    val earphone_available: String,
    val list_locations: Any,
    val monument_list: Any,
    val monument_list_earphone: String,
    val number_of_locations: Any,
    val photoAd_available: String,
    val photoPlay_count: String,
    val search_list: Any,
    val state_list: List<State>,
    val videoAd_available: String,
    val videoPlay_count: String
)
