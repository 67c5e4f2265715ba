/*
 * Holds one bank record as plain data; its flags are Ints and its timestamps are raw strings.
 */
package com.norbevel.norbevel.model

data class BbpsBankValidationData(
    val bank_handle: String,
    val bank_name: String,
    val bbps_biller_id: String,
    val created_at: String,
    val id: Int,
    val is_active: Int,
    val is_bbps_enabled: Int,
    val updated_at: String
)
