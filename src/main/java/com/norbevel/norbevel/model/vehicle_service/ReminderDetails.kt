/*
 * Groups one reminder's intervals, odometer readings and dates; every date stays a plain string,
 * so parsing happens elsewhere.
 */
package com.norbevel.norbevel.model.vehicle_service

data class ReminderDetails(
    val createdAt: String,
    val expectedServiceDate: String,
    val initialOdometerReading: Int,
    val intervalInKms: Int,
    val intervalInMonths: Int,
    val odometerReading: Int,
    val serviceDate: String,
    val serviceHistoryId: String,
    val type: String
)
