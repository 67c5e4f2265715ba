package com.norbevel.norbevel.model

/**
 * StatusCode is a String here, while IndusErrorResponse carries its statusCode as an Int.
 */
data class IndusCityData(
    val CityDetails: List<CityDetail>,
    val Status: String,
    val StatusCode: String
) {
    // Kotlin callers read these names (the Java-bean style of the fields above).
    @get:JvmName("alias_cityDetails") val cityDetails get() = CityDetails
    @get:JvmName("alias_status") val status get() = Status
    @get:JvmName("alias_statusCode") val statusCode get() = StatusCode
}
