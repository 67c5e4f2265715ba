package com.norbevel.norbevel.model

/**
 * Status and StatusCode are strings, so any numeric code must be compared as text.
 */
data class IndusRegionsData(
    val RegionDetails: List<RegionDetail>,
    val Status: String,
    val StatusCode: String
) {
    // Kotlin callers read these names (the Java-bean style of the fields above).
    @get:JvmName("alias_regionDetails") val regionDetails get() = RegionDetails
    @get:JvmName("alias_status") val status get() = Status
    @get:JvmName("alias_statusCode") val statusCode get() = StatusCode
}
