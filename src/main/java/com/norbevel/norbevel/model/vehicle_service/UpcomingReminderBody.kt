/*
 * Carries the same three integer fields as UpcomingService, with no dates.
 */
package com.norbevel.norbevel.model.vehicle_service

data class UpcomingReminderBody(
    val initialOdometerReading: Int,
    val intervalInKms: Int,
    val intervalInMonths: Int
)
