/*
 * Mutable order record of customer, merchant and payment fields; every value, amount included, is
 * a String.
 */
package com.norbevel.norbevel.model

data class CreateOrderModel(
    var custid: String,
    var orderid: String,
    var amount: String,
    var mobile: String,
    var merchantname: String,
    var customervpa: String,
    var merchantid: String,
    var id: String,
    var razorpay_order_id: String,
    var status: String
)
