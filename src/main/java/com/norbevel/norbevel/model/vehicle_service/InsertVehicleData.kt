/*
 * Holds vehicle id, vehicle number and user id; chassisNumber accepts any non-null value.
 */
package com.norbevel.norbevel.model.vehicle_service

data class InsertVehicleData(
    val chassisNumber: Any,
    val hdUserId: Int,
    val vehicleId: String,
    val vehicleNumber: String
)
