/*
 * Pairs a mobile number and order id with a whole-number Int recharge amount.
 */
package com.norbevel.norbevel.model

data class IndusRechargeBody(
    val mobileNumber: String,
    val orderId: String,
    val rechargeAmount: Int
)
