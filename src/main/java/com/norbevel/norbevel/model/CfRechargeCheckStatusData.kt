/*
 * Holds one recharge record as an immutable value: customer name and contact, vehicle and tag
 * identifiers, amount, bank, and order, reference and signature fields for each payment provider.
 */
package com.norbevel.norbevel.model

/**
 * Only the four String? status and order fields may be null; fields typed Any accept any non-null
 * value, so callers must check its runtime type before use.
 */
data class CfRechargeCheckStatusData(
    val amount: Any,
    val bank: String,
    val bank_recharge_status: String?,
    val cashfree_order_id: Any,
    val cashfree_ref_id: Any,
    val cashfree_signature: Any,
    val cashfree_txn_msg: Any,
    val cashfree_txn_time: Any,
    val cashfree_type: Any,
    val created_at: String,
    val email: String,
    val entity_id: String,
    val first_name: String,
    val id: Int,
    val is_active: Int,
    val is_upi: Int,
    val last_name: String,
    val middle_name: String,
    val payment_status: String?,
    val cf_status: String?,
    val cf_order_id: String?,
    val phone_no: String,
    val razorpay_order_id: Any,
    val razorpay_signature: Any,
    val razorpay_txn_pay_id: Any,
    val response_code: Any,
    val tag_id: String,
    val txn_id: Any,
    val txn_ref: Any,
    val updated_at: String,
    val vehicle_no: String
)
