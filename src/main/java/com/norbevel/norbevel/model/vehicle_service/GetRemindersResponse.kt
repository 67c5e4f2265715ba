/*
 * Wraps a non-null list of Reminders under data; an empty list is allowed.
 */
package com.norbevel.norbevel.model.vehicle_service

data class GetRemindersResponse(
    val data: List<Reminders>
)
