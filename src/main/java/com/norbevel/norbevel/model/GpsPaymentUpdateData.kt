/*
 * Holds one immutable record pairing a payment's cf_ status fields with its customer, device,
 * vehicle and amount details; nothing here validates or converts values, so amounts and times stay
 * strings.
 */
package com.norbevel.norbevel.model

/**
 * As a data class, equals and hashCode compare all 37 properties, so copies differing only in
 * updated_at are unequal; agent_id is typed Any.
 */
data class GpsPaymentUpdateData(
    val agent_id: Any,
    val cf_order_id: String,
    val cf_ref_id: String,
    val cf_signature: String,
    val cf_status: String,
    val cf_txn_msg: String,
    val cf_txn_time: String,
    val cf_type: String,
    val city: String,
    val company_name: String,
    val country: String,
    val created_at: String,
    val cus_address: String,
    val cus_alternate_no: String,
    val cus_mobile_no: String,
    val cus_name: String,
    val cus_type_id: String,
    val cus_type_name: String,
    val device_qty: String,
    val device_type_id: String,
    val device_type_name: String,
    val district: String,
    val email: String,
    val id: Int,
    val installation_type: String,
    val is_active: Int,
    val is_partial_payment: Int,
    val pincode: Int,
    val pp_adv_amount: String,
    val pp_bal_amount: String,
    val referral_code: String,
    val state: String,
    val total_amount: String,
    val total_amount_received: String,
    val updated_at: String,
    val vehicle_type_id: String,
    val vehicle_type_name: String
)
