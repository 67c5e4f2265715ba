/*
 * Wraps a created coupon with a message; success is a String, not a Boolean.
 */
package com.norbevel.norbevel.model

data class CreateCouponResponse(
    val data: CouponData,
    val message: String,
    val success: String
)
