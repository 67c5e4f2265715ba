package com.norbevel.norbevel.model

/**
 * The IndusInd answer to a request (tag issue, VRN update): its status text and code.
 */
data class RechargeData(
    val Status: String,
    val StatusCode: String
) {
    // Kotlin callers read these names (the Java-bean style of the fields above).
    @get:JvmName("alias_status") val status get() = Status
    @get:JvmName("alias_statusCode") val statusCode get() = StatusCode
}
