/*
 * Holds one payment's fields as Strings, so amount, discount and netAmount get no numeric or
 * format checks.
 */
package com.norbevel.norbevel.model

data class FastagPaymentOtpModel(
    val amount: String,
    val chkSm: String,
    val discount: String,
    val entityId: String,
    val iin: String,
    val mobileNo: String,
    val netAmount: String,
    val posId: String,
    val tagId: String,
    val txnId: String,
    val txnTime: String,
    val vrn: String
)
