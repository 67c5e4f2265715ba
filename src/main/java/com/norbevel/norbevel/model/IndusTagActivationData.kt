package com.norbevel.norbevel.model

/**
 * VehicleInfo is a non-null list; inHD alone starts lower-case among these fields.
 */
data class IndusTagActivationData(
    val MobileNo: String, val OrderNo: String, val Status: String,
    val StatusCode: String, val VehicleInfo: List<VehicleInfo>, val inHD: Boolean
) {
    // Kotlin callers read these names (the Java-bean style of the fields above).
    @get:JvmName("alias_mobileNo") val mobileNo get() = MobileNo
    @get:JvmName("alias_status") val status get() = Status
    @get:JvmName("alias_statusCode") val statusCode get() = StatusCode
}
