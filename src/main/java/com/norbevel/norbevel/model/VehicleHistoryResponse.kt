/*
 * Pairs a list of VehicleHistoryData with string message and success fields.
 */
package com.norbevel.norbevel.model

data class VehicleHistoryResponse(
    val data: List<VehicleHistoryData>,
    val message: String,
    val success: String
)
