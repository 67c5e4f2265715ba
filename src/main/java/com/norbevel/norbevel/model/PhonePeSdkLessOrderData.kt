/*
 * Matches PhonePeOrderData field for field, but holds a PhonepayX instead of a Phonepay.
 */
package com.norbevel.norbevel.model

data class PhonePeSdkLessOrderData(
    val orderId: String,
    val orderStatus: String,
    val pg: String,
    val phonepe: PhonepayX
)
