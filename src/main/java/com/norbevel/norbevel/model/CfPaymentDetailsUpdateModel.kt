/*
 * Holds one payment record with its transaction, payer, tag and vehicle fields.
 */
package com.norbevel.norbevel.model

/**
 * Every property, including amount, is_upi and the timestamps, is a non-null String; nothing here
 * parses or checks them.
 */
data class CfPaymentDetailsUpdateModel(
    val amount: String,
    val cashfree_order_id: String,
    val cashfree_ref_id: String,
    val cashfree_signature: String,
    val cashfree_txn_msg: String,
    val cashfree_txn_time: String,
    val cashfree_type: String,
    val created_at: String,
    val email: String,
    val first_name: String,
    val id: String,
    val is_upi: String,
    val last_name: String,
    val middle_name: String,
    val payment_status: String,
    val phone_no: String,
    val tag_id: String,
    val updated_at: String,
    val vehicle_no: String
)
