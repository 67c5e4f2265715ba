package com.norbevel.norbevel.model

/**
 * One purchase order of a common feature's product: the amount is the price plus GST times the
 * quantity, and razorpay_order_id is the order the Razorpay checkout pays.
 */
data class FeaturePurchaseOrderData(
    val order_id: String,
    val razorpay_order_id: String,
    val amount: String,
    val status: String
)
