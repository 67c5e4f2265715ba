/*
 * Wraps a list of vehicle check results with a top-level status string.
 */
package com.norbevel.norbevel.model

data class KotakVerifyVehicleResponse(
    val data: List<KotakVerifyVehicleData>,
    val status: String
)
