/*
 * Holds one payout record as immutable values, with no logic of its own; cf_po_status, cus_email,
 * cus_name and cus_phone are typed Any, so callers must check their runtime type before use.
 */
package com.norbevel.norbevel.model

/**
 * Being a data class, equality, hashCode, copy and toString cover all twenty-two properties.
 */
data class PayoutStatusModel(
    val cf_payment_mode: String,
    val cf_pg_status: String,
    val cf_po_reference_id: String,
    val cf_po_remarks: String,
    val cf_po_status: Any,
    val cf_po_vpa: String,
    val cf_reference_id: String,
    val cf_signature: String,
    val cf_txn_msg: String,
    val cf_txn_status: String,
    val cf_txn_time: String,
    val created_at: String,
    val cus_email: Any,
    val cus_name: Any,
    val cus_phone: Any,
    val id: Int,
    val is_active: Int,
    val order_amount: String,
    val order_id: String,
    val order_note: String,
    val txn_initiated_by: String,
    val updated_at: String
)
