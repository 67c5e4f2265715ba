/*
 * Full detail of one vehicle document, carrying its reminders and uploads alongside name, id,
 * creation and expiry dates.
 */
package com.norbevel.norbevel.model.vehicle_service

data class VehicleDocumentData(
    val createdAt: String,
    val documentId: String,
    val documentName: String,
    val expiryDate: String,
    val reminders: List<ReminderX>,
    val uploads: List<UploadX>
)
