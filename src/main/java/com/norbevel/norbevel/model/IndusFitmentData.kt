package com.norbevel.norbevel.model

/**
 * ProofOfFitmentLetterPDF is a non-null String, kept alongside the Status and StatusCode strings.
 */
data class IndusFitmentData(
    val ProofOfFitmentLetterPDF: String,
    val Status: String,
    val StatusCode: String
) {
    // Kotlin callers read these names (the Java-bean style of the fields above).
    @get:JvmName("alias_status") val status get() = Status
    @get:JvmName("alias_statusCode") val statusCode get() = StatusCode
}
