/*
 * Describes the JSON body of an order-status response for Gson to deserialize: a top-level
 * envelope with message, numeric status and trace id, wrapping order details and wallet data. Each
 * property's @SerializedName fixes its JSON key, so a Kotlin property can be renamed without
 * changing which key it reads.
 */
package com.selviLix.android.api.v3.data

import com.google.gson.annotations.SerializedName

/**
 * Gson builds these objects without calling the constructor, so a key missing from the JSON leaves
 * its field null even though every type here is declared non-null.
 */
data class OrderStatusModel(
    @SerializedName("message")
    val message: String,
    @SerializedName("orderData")
    val orderData: OrderData,
    @SerializedName("status")
    val status: Int,
    @SerializedName("traceId")
    val traceId: String,
    @SerializedName("walletData")
    val walletData: WalletData
) {
    /**
     * Keys inside this object are snake_case, unlike the camelCase keys of the envelope;
     * order_splits must arrive as a JSON array of strings.
     */
    data class OrderData(
        @SerializedName("cf_order_id")
        val cfOrderId: Int,
        @SerializedName("created_at")
        val createdAt: String,
        @SerializedName("customer_details")
        val customerDetails: CustomerDetails,
        @SerializedName("entity")
        val entity: String,
        @SerializedName("order_amount")
        val orderAmount: Int,
        @SerializedName("order_currency")
        val orderCurrency: String,
        @SerializedName("order_expiry_time")
        val orderExpiryTime: String,
        @SerializedName("order_id")
        val orderId: String,
        @SerializedName("order_meta")
        val orderMeta: OrderMeta,
        @SerializedName("order_note")
        val orderNote: String,
        @SerializedName("order_splits")
        val orderSplits: List<String>,
        @SerializedName("order_status")
        val orderStatus: String,
        @SerializedName("order_tags")
        val orderTags: String,
        @SerializedName("order_token")
        val orderToken: String,
        @SerializedName("payment_link")
        val paymentLink: String,
        @SerializedName("payments")
        val payments: Payments,
        @SerializedName("refunds")
        val refunds: Refunds,
        @SerializedName("settlements")
        val settlements: Settlements
    ) {
        data class CustomerDetails(
            @SerializedName("customer_email")
            val customerEmail: String,
            @SerializedName("customer_id")
            val customerId: String,
            @SerializedName("customer_name")
            val customerName: String,
            @SerializedName("customer_phone")
            val customerPhone: String
        )

        /**
         * payment_methods is read as a single string, not as a list.
         */
        data class OrderMeta(
            @SerializedName("notify_url")
            val notifyUrl: String,
            @SerializedName("payment_methods")
            val paymentMethods: String,
            @SerializedName("return_url")
            val returnUrl: String
        )

        /**
         * Payments, Refunds and Settlements each read a nested object that carries only a url key.
         */
        data class Payments(
            @SerializedName("url")
            val url: String
        )

        data class Refunds(
            @SerializedName("url")
            val url: String
        )

        data class Settlements(
            @SerializedName("url")
            val url: String
        )
    }

    /**
     * The JSON keys _id and id fill two separate fields, and __v fills v.
     */
    data class WalletData(
        @SerializedName("customerId")
        val customerId: String,
        @SerializedName("_id")
        val _id: String,
        @SerializedName("id")
        val id: String,
        @SerializedName("timestamp")
        val timestamp: String,
        @SerializedName("__v")
        val v: Int,
        @SerializedName("walletBalance")
        val walletBalance: Double
    )
}
