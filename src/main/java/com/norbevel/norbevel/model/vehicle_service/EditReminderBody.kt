/*
 * Holds one reminder's channel strings and an interval counted in whole days.
 */
package com.norbevel.norbevel.model.vehicle_service

data class EditReminderBody(
    val channels: List<String>,
    val intervalInDays: Int
)
