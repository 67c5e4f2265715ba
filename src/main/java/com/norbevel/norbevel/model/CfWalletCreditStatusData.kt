/*
 * Holds one wallet transaction record, with its amount, type and statuses kept as plain values.
 */
package com.norbevel.norbevel.model

/**
 * Only payment_status and wallet_txn_status may be null; txn_amount stays a String.
 */
data class CfWalletCreditStatusData(
    val created_at: String,
    val id: Int,
    val is_active: Int,
    val payment_order_id: String,
    val payment_status: String?,
    val txn_amount: String,
    val txn_type: String,
    val updated_at: String,
    val user_id: String,
    val wallet_txn_status: String?
)
