/*
 * Holds one FASTag invoice record as an immutable value, covering customer identity and address,
 * vehicle and tag identifiers, document references, payment details and status flags, with equals,
 * hashCode, copy and toString generated by the data class.
 */
package com.norbevel.norbevel.model

/**
 * No property is nullable, so every argument must be non-null. The five Any-typed properties
 * (agent_id, the three payment ones and veh_fastag_handle) accept a value of any type, so callers
 * must check its type before use.
 */
data class FastagInvoiceModel(
    val activated: Int,
    val agent_id: Any,
    val area: String,
    val building_name: String,
    val building_no: String,
    val chasis_no: String,
    val city: String,
    val customer_id: String,
    val delivered: Int,
    val dispached: Int,
    val district: String,
    val dob: String,
    val email: String,
    val fastag_bank: String,
    val fastag_barcode_no: String,
    val first_name: String,
    val gender: String,
    val id: Int,
    val id_doc_back: String,
    val id_doc_front: String,
    val id_doc_no: String,
    val id_doc_type: String,
    val is_active: Int,
    val is_comm_veh: Int,
    val is_hd_customer: Int,
    val last_name: String,
    val middle_name: String,
    val payment_amount: Any,
    val payment_mode: Any,
    val payment_status: String,
    val payment_txn_fee: Any,
    val phone_no: String,
    val pincode: Int,
    val razorpay_payment_id: String,
    val referral_code: String,
    val state: String,
    val street: String,
    val tag_id: String,
    val veh_fastag_handle: Any,
    val fitment_challan: String,
    val vehicle_no: String,
    val vehicle_rc_back: String,
    val vehicle_rc_front: String
)
