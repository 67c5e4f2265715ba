/*
 * Holds one referral record as an immutable value: every field is a String except the Int id, so
 * fees, amounts, flags and timestamps must be parsed before doing arithmetic or comparisons.
 */
package com.norbevel.norbevel.model

data class ReferralDetails(
    val agent_mark_up: String,
    val created_at: String,
    val dealer_name: String,
    val entity_id: String,
    val gst: String,
    val id: Int,
    val initial_topup: String,
    val is_active: String,
    val issuance_fee: String,
    val manufacturer_name: String,
    val partner_name: String,
    val partner_service_fee: String,
    val ref_category: String,
    val referral_code: String,
    val security_deposit: String,
    val showroom_branch_name: String,
    val state_manager_name: String,
    val total_amount: String,
    val updated_at: String
)
