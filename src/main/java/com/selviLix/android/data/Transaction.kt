package com.selviLix.android.data

/** The public model of one wallet transaction. */
data class Transaction(
    val amount: Double,
    val category: String?,
    val customerId: String?,
    val id: String?,
    val timestamp: String?,
    val type: String?,
    val paymentMode: String?,
    val status: String?,
    val orderId: String?,
    val withdrawalRequestId: String?,
    val refundId: String?
)
