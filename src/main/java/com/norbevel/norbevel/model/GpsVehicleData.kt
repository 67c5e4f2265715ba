/*
 * Describes one vehicle entry, with is_active as an Int and both timestamps as strings.
 */
package com.norbevel.norbevel.model

data class GpsVehicleData(
    val created_at: String,
    val description: String,
    val id: Int,
    val is_active: Int,
    val type: String,
    val updated_at: String
)
