package com.norbevel.norbevel.model

/**
 * StateDetails is a non-null list, but the list itself may be empty.
 */
data class IndusStateData(
    val StateDetails: List<StateDetail>,
    val Status: String, val StatusCode: String
)
