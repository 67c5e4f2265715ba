/*
 * Holds a newly registered user's profile and address, the payload nested in
 * FastagNewUserRegisterResponse.
 */
package com.norbevel.norbevel.model

/**
 * Every field, even dates, ids and is_active, is a non-null String, so numeric or boolean use
 * needs conversion.
 */
data class FastagNewUserRegisterModel(
    val agent_id: String,
    val area: String,
    val building_name: String,
    val building_no: String,
    val city: String,
    val created_at: String,
    val customer_id: String,
    val district: String,
    val dob: String,
    val email: String,
    val first_name: String,
    val gender: String,
    val id: String,
    val is_active: String,
    val last_name: String,
    val middle_name: String,
    val phone_no: String,
    val pincode: String,
    val referral_code: String,
    val state: String,
    val street: String,
    val updated_at: String
)
