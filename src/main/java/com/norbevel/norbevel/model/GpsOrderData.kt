/*
 * Holds one order record with customer, device, vehicle, address and payment details as a Kotlin
 * data class, whose generated equals, hashCode, copy and toString use all its properties.
 */
package com.norbevel.norbevel.model

/**
 * All 27 properties are non-null Strings with no defaults, including amounts, quantities, ids,
 * flags and timestamps, so each must be supplied and numbers or flags must be parsed by callers.
 */
data class GpsOrderData(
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
    val id: String,
    val installation_type: String,
    val is_partial_payment: String,
    val pincode: String,
    val pp_adv_amount: String,
    val pp_bal_amount: String,
    val referral_code: String,
    val state: String,
    val total_amount: String,
    val updated_at: String,
    val vehicle_type_id: String,
    val vehicle_type_name: String
)
