/*
 * Holds an order id string together with a status string, both as immutable values.
 */
package com.norbevel.norbevel.model

data class RazorpayOrderIdData(
    val razorpay_order_id: String,
    val status: String
)
