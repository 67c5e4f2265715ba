/*
 * Carries a required Int user id plus chassis and vehicle numbers, both nullable.
 */
package com.norbevel.norbevel.model.vehicle_service

data class InsertVehicleBody(
    val chassisNumber: String?,
    val hdUserId: Int,
    val vehicleNumber: String?
)
