/*
 * Wraps PhonePeWebRechargeData with message text; success is a String here, not a Boolean.
 */
package com.norbevel.norbevel.model

data class PhonePeWebRechargeResponse(
    val data: PhonePeWebRechargeData,
    val message: String,
    val success: String
)
