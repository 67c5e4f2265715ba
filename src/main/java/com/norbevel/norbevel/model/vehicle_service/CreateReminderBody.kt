/*
 * Pairs a service name and vehicle id with past and upcoming service entries.
 */
package com.norbevel.norbevel.model.vehicle_service

data class CreateReminderBody(
    val previousServices: List<PreviousService>,
    val serviceName: String,
    val upcomingService: UpcomingService,
    val vehicleId: String
)
