/*
 * Immutable data holders for an order response: identifiers, amount, currency, status, token and
 * payment link, plus nested objects for customer details, order metadata, and payment, refund and
 * settlement URLs.
 */
package com.selviLix.android.data

/**
 * Only cfOrderId, customerDetails, entity, orderAmount, payments, refunds and settlements have
 * non-null types; every other field may be null.
 */
data class AddMoneyResponse(
    val cfOrderId: Int,
    val customerDetails: CustomerDetails,
    val entity: String,
    val orderAmount: Int,
    val orderCurrency: String?,
    val orderExpiryTime: String?,
    val orderId: String?,
    val orderMeta: OrderMeta?,
    val orderNote: String?,
    val orderSplits: List<String>?,
    val orderStatus: String?,
    val orderTags: String?,
    val orderToken: String?,
    val paymentLink: String?,
    val payments: Payments,
    val refunds: Refunds,
    val settlements: Settlements
) {
    /**
     * customerId is this class's only non-null field.
     */
    data class CustomerDetails(
        val customerEmail: String?,
        val customerId: String,
        val customerName: String?,
        val customerPhone: String?
    )

    data class OrderMeta(
        val notifyUrl: String?,
        val paymentMethods: String?,
        val returnUrl: String?
    )

    data class Payments(
        val url: String?
    )

    data class Refunds(
        val url: String?
    )

    data class Settlements(
        val url: String?
    )
}
