/*
 * Wraps a non-null list of MasterDocumentsData entries in one data field.
 */
package com.norbevel.norbevel.model.vehicle_service

data class MasterDocumentsResponse(
    val `data`: List<MasterDocumentsData>
)
