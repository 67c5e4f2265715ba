/*
 * Three integer fields; data-class equality compares all three by value.
 */
package com.norbevel.norbevel.model.vehicle_service

data class UpcomingService(
    val initialOdometerReading: Int,
    val intervalInKms: Int,
    val intervalInMonths: Int
)
