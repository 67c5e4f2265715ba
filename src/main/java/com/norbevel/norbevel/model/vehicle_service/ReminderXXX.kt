/*
 * Same fields as ReminderX plus an integer interval counted in days.
 */
package com.norbevel.norbevel.model.vehicle_service

data class ReminderXXX(
    val channels: List<String>,
    val createdAt: String,
    val intervalInDays: Int,
    val reminderDate: String,
    val reminderId: String
)
