/*
 * Holds a created record's names, contact details, vehicle number, tag and timestamps.
 */
package com.norbevel.norbevel.model

/**
 * Every field, including id and both timestamps, is a String.
 */
data class CfRechargeCreateRecordData(
    val created_at: String,
    val email: String,
    val entity_id: String,
    val first_name: String,
    val id: String,
    val last_name: String,
    val middle_name: String,
    val phone_no: String,
    val tag_id: String,
    val updated_at: String,
    val vehicle_no: String
)
