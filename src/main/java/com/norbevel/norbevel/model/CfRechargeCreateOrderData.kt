/*
 * Immutable record of a created recharge order: amounts, status, expiry, customer details and
 * payment session values.
 */
package com.norbevel.norbevel.model

/**
 * order_note and order_tags are typed Any, so they accept a value of any shape.
 */
data class CfRechargeCreateOrderData(
    val cf_order_id: Int,
    val customer_details: CustomerDetailsX,
    val entity: String,
    val order_amount: Int,
    val cftoken: String,
    val order_currency: String,
    val order_expiry_time: String,

    val order_id: String,
    val order_note: Any,
    val order_splits: List<Any>,
    val order_status: String,
    val order_tags: Any,
    val payment_session_id: String,
    val payment_link: String
)
