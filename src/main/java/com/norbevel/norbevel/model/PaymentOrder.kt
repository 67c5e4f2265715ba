package com.norbevel.norbevel.model

/**
 * Immutable order record with id, status and pg strings, plus a nested PhonepeX value.
 */
data class PaymentOrder(
    val orderId: String,
    val orderStatus: String,
    val pg: String,
    val phonepe: PhonepeX
)
