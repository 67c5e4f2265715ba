/*
 * Holds one onboarding record as read-only properties; because it is a data class, two instances
 * with equal fields compare equal, and copy() produces altered variants.
 */
package com.norbevel.norbevel.model

import java.io.Serializable

/**
 * Implementing java.io.Serializable lets the whole record be written as a single object stream.
 */
data class OnboardUserModel(
    val agent_id: String,
    val alternate_no: String,
    val city: String,
    val state: String,
    val created_at: String,
    val id: Int,
    val idfc_agent_id: String,
    val is_active: Int,
    val kyc_doc_no: String,
    val kyc_doc_type: String,
    val kyc_doc_url: String,
    val lat: Double,
    val lng: Double,
    val mobile_no: String,
    val person_name: String,
    val referral_code: String,
    val shop_name: String,
    val shop_type_id: String,
    val shop_type_name: String,
    val updated_at: String,
    val onboarded_by: String,
    val onboarded_by_mobile_no: String,
): Serializable
