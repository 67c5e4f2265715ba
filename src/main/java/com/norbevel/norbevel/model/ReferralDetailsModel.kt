/*
 * Referral summary: id is the only Int, and the rest are Strings.
 */
package com.norbevel.norbevel.model

data class ReferralDetailsModel(
    val id: Int,
    val partner_name: String,
    val referral_code: String,
    val is_active: String,
    val total_amount: String
)
