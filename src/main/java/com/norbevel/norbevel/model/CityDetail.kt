package com.norbevel.norbevel.model

/**
 * CityID is a String, not a number, so compare it as text.
 */
data class CityDetail(
    val CityID: String,
    val CityName: String
) {
    // Kotlin callers read these names (the Java-bean style of the fields above).
    @get:JvmName("alias_cityID") val cityID get() = CityID
    @get:JvmName("alias_cityName") val cityName get() = CityName
}
