/*
 * Wraps the full detail of a single document under a data field.
 */
package com.norbevel.norbevel.model.vehicle_service

data class VehicleDocumentResponse(
    val data: VehicleDocumentData
)
