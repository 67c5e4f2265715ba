/*
 * Has the same message and success string shape as PhonepeUpiRechargeResponse, but carries a
 * DataXXXXX payload.
 */
package com.norbevel.norbevel.model

data class PhonpeUpiRechargeResponse(
    val `data`: DataXXXXX,
    val message: String,
    val success: String
)
