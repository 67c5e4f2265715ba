/*
 * Holds a document's name, expiry date, reminders and vehicle id; only uploads may be null.
 */
package com.norbevel.norbevel.model.vehicle_service

import com.norbevel.norbevel.model.Reminder

data class CreateDocumentBody(
    val documentName: String,
    val expiryDate: String,
    val reminders: List<Reminder>,
    val uploads: List<Upload>?,
    val vehicleId: String
)
