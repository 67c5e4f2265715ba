/*
 * Immutable value holder for one payment's status: order and transaction fields kept as strings,
 * plus nested payment details.
 */
package com.norbevel.norbevel.model

data class CfPaymentStatusData(
    val orderAmount: String,
    val orderCurrency: String,
    val orderExpiryTime: String,
    val orderStatus: String,
    val paymentDetails: PaymentDetails,
    val paymentMode: String,
    val referenceId: String,
    val status: String,
    val txMsg: String,
    val txStatus: String,
    val txTime: String
)
