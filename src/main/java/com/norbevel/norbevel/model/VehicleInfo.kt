package com.norbevel.norbevel.model

/**
 * Every field, including StatusCode and SerialNo, is a String, so numeric checks need parsing
 * first.
 */
data class VehicleInfo(
    val SerialNo: String,
    val Status: String,
    val StatusCode: String,
    val VechileNo: String
) {
    // Kotlin callers read these names (the Java-bean style of the fields above).
    @get:JvmName("alias_serialNo") val serialNo get() = SerialNo
    @get:JvmName("alias_status") val status get() = Status
    @get:JvmName("alias_statusCode") val statusCode get() = StatusCode
}
