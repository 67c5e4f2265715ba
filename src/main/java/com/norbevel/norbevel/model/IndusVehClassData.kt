package com.norbevel.norbevel.model

/**
 * Vehicle class result with status and status code held as strings.
 */
data class IndusVehClassData(
    val Status: String,
    val StatusCode: String,
    val VehicleClassDetails: List<VehicleClassDetail>
) {
    // Kotlin callers read these names (the Java-bean style of the fields above).
    @get:JvmName("alias_status") val status get() = Status
    @get:JvmName("alias_statusCode") val statusCode get() = StatusCode
}
