/*
 * Only expectedServiceDate may be null; the other three fields are required.
 */
package com.norbevel.norbevel.model.vehicle_service

data class Reminders(
    val createdAt: String,
    val expectedServiceDate: String?,
    val serviceName: String,
    val serviceReminderId: String
)
