/*
 * Holds one pincode record: its district, taluk, state, an integer active flag and timestamps.
 */
package com.norbevel.norbevel.model

data class PincodeDetailModel(
    val created_at: String,
    val district: String,
    val id: Int,
    val is_active: Int,
    val pincode: String,
    val state: String,
    val taluk: String,
    val updated_at: String
)
