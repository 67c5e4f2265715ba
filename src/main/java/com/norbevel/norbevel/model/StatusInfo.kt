package com.norbevel.norbevel.model

/**
 * The capitalised property names are deliberate, so renaming them changes any name-based mapping.
 */
data class StatusInfo(
    val Status: String,
    val StatusCode: String
) {
    // Kotlin callers read these names (the Java-bean style of the fields above).
    @get:JvmName("alias_status") val status get() = Status
    @get:JvmName("alias_statusCode") val statusCode get() = StatusCode
}
