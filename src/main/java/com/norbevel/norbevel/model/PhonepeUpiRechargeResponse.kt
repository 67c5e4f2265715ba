/*
 * Wraps one PhonepeUpiRechargeData payload with message and success, both kept as strings.
 */
package com.norbevel.norbevel.model

data class PhonepeUpiRechargeResponse(
    val `data`: PhonepeUpiRechargeData,
    val message: String,
    val success: String
)
