package com.norbevel.norbevel.model

/**
 * Both fields are non-null Strings, so every instance carries an ID and a name.
 */
data class StateDetail(
    val StateID: String,
    val StateName: String
) {
    // Kotlin callers read these names (the Java-bean style of the fields above).
    @get:JvmName("alias_stateID") val stateID get() = StateID
    @get:JvmName("alias_stateName") val stateName get() = StateName
}
