package com.norbevel.norbevel.model

/**
 * Both fields are non-null Strings, so every instance carries an ID and a name.
 */
data class StateDetail(
    val StateID: String,
    val StateName: String
)
