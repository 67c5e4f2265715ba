/*
 * Wraps a list of ReminderDetails under a single field named data.
 */
package com.norbevel.norbevel.model.vehicle_service

data class ReminderDetailsResponse(
    val `data`: List<ReminderDetails>,
)
