/*
 * Pairs two payment strings, payersVPA and utr, as one immutable value.
 */
package com.norbevel.norbevel.model

data class PaymentDetails(
    val payersVPA: String,
    val utr: String
)
