/*
 * Immutable record of one transaction keyed by id, with amount and created_at held as strings.
 */
package com.norbevel.norbevel.model

data class UpiFastagTxnModel(
    val id: Int,
    val vehicle_no: String,
    val phone_no: String,
    val txn_id: String,

    val response_code: String,
    val status: String,
    val txn_ref: String,
    val amount: String,
    val created_at: String
)
