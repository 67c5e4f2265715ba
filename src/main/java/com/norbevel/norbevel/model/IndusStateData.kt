package com.norbevel.norbevel.model

/**
 * StateDetails is a non-null list, but the list itself may be empty.
 */
data class IndusStateData(
    val StateDetails: List<StateDetail>,
    val Status: String, val StatusCode: String
) {
    // Kotlin callers read these names (the Java-bean style of the fields above).
    @get:JvmName("alias_stateDetails") val stateDetails get() = StateDetails
    @get:JvmName("alias_status") val status get() = Status
    @get:JvmName("alias_statusCode") val statusCode get() = StatusCode
}
