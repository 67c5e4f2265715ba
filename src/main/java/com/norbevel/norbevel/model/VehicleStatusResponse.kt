/*
 * Same shape as the history wrapper, but holding one VehicleHistoryData.
 */
package com.norbevel.norbevel.model

data class VehicleStatusResponse(
    val data: VehicleHistoryData,
    val message: String,
    val success: String
)
