/*
 * Wraps RazorpayOrderIdData with a message; success is a String here, not a Boolean.
 */
package com.norbevel.norbevel.model

data class RazorpayOrderIdResponse(
    val `data`: RazorpayOrderIdData,
    val message: String,
    val success: String
)
