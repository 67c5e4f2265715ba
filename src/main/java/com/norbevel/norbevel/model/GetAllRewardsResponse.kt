/*
 * Wraps a list of coupon data together with a message and a success string.
 */
package com.norbevel.norbevel.model

data class GetAllRewardsResponse(
    val data: List<CouponData>,
    val message: String,
    val success: String
)
