/*
 * Carries name, expiry date and reminder settings; unlike CreateDocumentBody, it has no uploads or
 * vehicle id.
 */
package com.norbevel.norbevel.model.vehicle_service

data class EditDocumentBody(
    val documentName: String,
    val expiryDate: String,
    val reminders: List<EditReminderBody>
)
