/*
 * Wraps a list of GpsVehicleData entries with message and success strings.
 */
package com.norbevel.norbevel.model

data class GpsVehicleResponse(
    val data: List<GpsVehicleData>,
    val message: String,
    val success: String
)
