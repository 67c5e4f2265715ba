/*
 * Pairs one InsertVehicleData object with a non-null message string in a wrapper.
 */
package com.norbevel.norbevel.model.vehicle_service

data class InsertVehicleResponse(
   val data: InsertVehicleData,
   val message: String
)
