/*
 * Holds an odometer reading together with its service date string.
 */
package com.norbevel.norbevel.model.vehicle_service

data class PreviousService(
    val odometerReading: Int,
    val serviceDate: String
)
