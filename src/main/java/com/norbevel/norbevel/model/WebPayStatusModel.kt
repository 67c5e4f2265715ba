/*
 * Holds one payment status record as an immutable data class, so equality, hashCode and copy cover
 * all twenty-two fields.
 */
package com.norbevel.norbevel.model

/**
 * Seven fields are typed Any, so callers must cast them; id and is_active are Int, while amounts
 * and times stay strings.
 */
data class WebPayStatusModel(
    val cf_payment_mode: String,
    val cf_pg_status: String,
    val cf_po_reference_id: Any,
    val cf_po_remarks: Any,
    val cf_po_status: Any,
    val cf_po_vpa: Any,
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
