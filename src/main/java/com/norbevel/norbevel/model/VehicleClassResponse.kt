/*
 * Wraps a success string, a message and a list of vehicle class records.
 */
package com.norbevel.norbevel.model

data class VehicleClassResponse(
    val success: String,
    val message: String,
    val data: List<VehicleClassModel>
)
