/*
 * Holds a user's point record, with the point total as a String and phone_no as Any.
 */
package com.norbevel.norbevel.model

data class GetDelitePointData(
    val created_at: String,
    val email: String,
    val id: Int,
    val is_active: Int,
    val phone_no: Any,
    val total_delite_points: String,
    val updated_at: String,
    val user_id: String
)
