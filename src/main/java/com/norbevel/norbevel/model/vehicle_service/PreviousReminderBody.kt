/*
 * Holds an Int odometer reading and a service date kept as a plain String.
 */
package com.norbevel.norbevel.model.vehicle_service

data class PreviousReminderBody(
    val odometerReading: Int,
    val serviceDate: String
)
