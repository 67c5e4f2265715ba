/*
 * Wraps a list of document overviews under a single data field.
 */
package com.norbevel.norbevel.model.vehicle_service

data class VehicleDocumentListResponse(
    val data: List<VehicleDocumentOverview>
)
