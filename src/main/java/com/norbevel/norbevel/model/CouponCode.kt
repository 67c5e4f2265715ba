/*
 * Holds a coupon's code and reference number; pin is typed Any, so it accepts a value of any type.
 */
package com.norbevel.norbevel.model

data class CouponCode(
    val code: String,
    val pin: Any,
    val reference_number: String
)
