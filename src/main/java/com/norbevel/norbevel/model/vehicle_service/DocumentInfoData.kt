/*
 * Holds a document's id, name, date strings, reminders and uploads; no field may be null.
 */
package com.norbevel.norbevel.model.vehicle_service

data class DocumentInfoData(
    val createdAt: String,
    val documentId: String,
    val documentName: String,
    val expiryDate: String,
    val reminders: List<ReminderXXX>,
    val uploads: List<UploadX>
)
