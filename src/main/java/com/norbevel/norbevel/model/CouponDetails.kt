/*
 * Describes what a coupon grants: brand, offer, extra info and reward type.
 */
package com.norbevel.norbevel.model

data class CouponDetails(
    val additional_info: AdditionalInfo,
    val brand: Brand,
    val offer: Offer,
    val reward_type: String
)
