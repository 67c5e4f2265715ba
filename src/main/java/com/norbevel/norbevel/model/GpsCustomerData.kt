/*
 * One record with an Int id, an Int is_active flag, type, description and String timestamps.
 */
package com.norbevel.norbevel.model

data class GpsCustomerData(
    val created_at: String,
    val description: String,
    val id: Int,
    val is_active: Int,
    val type: String,
    val updated_at: String
)
