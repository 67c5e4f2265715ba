package com.norbevel.norbevel.model

/**
 * CityID is a String, not a number, so compare it as text.
 */
data class CityDetail(
    val CityID: String,
    val CityName: String
)
