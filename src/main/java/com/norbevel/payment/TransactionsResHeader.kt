/*
 * Models a JSON response holding a list of payment transactions, each a flat record whose fields
 * map onto JSON keys of the same name.
 */
package com.norbevel.payment

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Wraps the top-level transactions array of the response.
 */
data class TransactionsResHeader(
    @SerializedName("transactions")
    val transactions: List<TransactionData>
) {
    @Serializable
    data class TransactionData(
        @SerializedName("id") val id: String,
        @SerializedName("orderId") val orderId: String,
        @SerializedName("billerId") val billerId: String,
        @SerializedName("requestId") val requestId: String,
        @SerializedName("txnRefId") val txnRefId: String?,
        @SerializedName("txnRespType") val txnRespType: String?,
        @SerializedName("approvalRefNumber") val approvalRefNumber: String?,
        @SerializedName("date") val date: String,
        @SerializedName("channel") val channel: String,
        @SerializedName("paymentMode") val paymentMode: String,
        @SerializedName("billerName") val billerName: String,
        @SerializedName("billerCategory") val billerCategory: String,
        @SerializedName("status") val status: String,
        @SerializedName("consumerName") val consumerName: String?,
        @SerializedName("consumerMobile") val consumerMobile: String,
        @SerializedName("amount") val amount: String,
        @SerializedName("ccf") val ccf: String,
        @SerializedName("createdAt") val createdAt: String
    )
}
