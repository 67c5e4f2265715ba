/*
 * Holds an order's id, status and pg strings, plus a nested PhonepeX value.
 */
package com.norbevel.norbevel.model

data class PhonepeUpiRechargeData(
    val orderId: String,
    val orderStatus: String,
    val pg: String,
    val phonepe: PhonepeX
)
