/*
 * Recharge result holding an order id, status text, a pg string and Phonepe details.
 */
package com.norbevel.norbevel.model

data class PhonePeWebRechargeData(
    val orderId: String,
    val orderStatus: String,
    val pg: String,
    val phonepe: Phonepe
)
