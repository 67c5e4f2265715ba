/*
 * Wraps a list of NearbyFastagModel entries with a message and a success flag that is held as a
 * String.
 */
package com.norbevel.norbevel.model

data class NearbyFastagResponse(
    val data: List<NearbyFastagModel>,
    val message: String,
    val success: String
)
