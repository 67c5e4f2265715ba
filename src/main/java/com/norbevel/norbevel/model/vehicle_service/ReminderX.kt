/*
 * Pairs a reminder date and id with a list of channel names.
 */
package com.norbevel.norbevel.model.vehicle_service

data class ReminderX(
    val channels: List<String>,
    val createdAt: String,
    val reminderDate: String,
    val reminderId: String
)
