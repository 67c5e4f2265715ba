package com.norbevel.norbevel.model

/**
 * StatusCode is a String, so compare it as text, not as a number.
 */
data class IndusApiData(
    val Status: String,
    val StatusCode: String
) {
    // Kotlin callers read these names (the Java-bean style of the fields above).
    @get:JvmName("alias_status") val status get() = Status
    @get:JvmName("alias_statusCode") val statusCode get() = StatusCode
}
