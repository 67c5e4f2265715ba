/*
 * Carries an order's id, status and pg together with its Phonepay details.
 */
package com.norbevel.norbevel.model

data class PhonePeOrderData(
    val orderId: String,
    val orderStatus: String,
    val pg: String,
    val phonepe: Phonepay
)
