/*
 * Carries the ids and status of an initiated Razorpay payment as text.
 */
package com.norbevel.norbevel.model

data class RazorPayInitiateDataModel(
    val id : String,
    val txn_id : String,
    val razorpay_order_id : String,
    val status : String
)
