/*
 * Holds one stored coupon: its codes, nested reward details, owner, and a validity window given as
 * strings.
 */
package com.norbevel.norbevel.model

data class CouponData(
    val coupon_codes: List<CouponCode>,
    val coupon_details: CouponDetails,
    val created_at: String,
    val feature_record_id: Int,
    val feature_type: String,
    val id: Int,
    val is_active: Int,
    val updated_at: String,
    val user_id: String,
    val valid_from: String,
    val valid_till: String
)
