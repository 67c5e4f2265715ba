/*
 * Holds one upload's id, icon URL and creation time, as listed inside VehicleDocumentData.
 */
package com.norbevel.norbevel.model.vehicle_service

data class UploadX(
    val createdAt: String,
    val iconUrl: String,
    val uploadId: String
)
