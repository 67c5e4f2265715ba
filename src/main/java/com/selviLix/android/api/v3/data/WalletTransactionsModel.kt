/*
 * Gson fills this reply: an optional Data that wraps an optional list of transactions, each with
 * an amount and nullable text fields.
 */
package com.selviLix.android.api.v3.data

import com.google.gson.annotations.SerializedName

/** Reply of wallet/getTransactions. */
data class WalletTransactionsModel(
    @SerializedName("status") val status: Int,
    @SerializedName("message") val message: String,
    @SerializedName("data") val data: Data?
) {
    /**
     * The list is a MutableList, so it can be sorted or filtered in place. It is null when the
     * reply has no "transactions" key.
     */
    data class Data(@SerializedName("transactions") val transactions: MutableList<Transaction>?) {
        /**
         * amount is a primitive double and reads as 0.0 if absent. status here is the
         * transaction's own text status, not the reply's numeric status.
         */
        data class Transaction(
            @SerializedName("amount") val amount: Double,
            @SerializedName("category") val category: String?,
            @SerializedName("customerId") val customerId: String?,
            @SerializedName("id") val id: String?,
            @SerializedName("timestamp") val timestamp: String?,
            @SerializedName("type") val type: String?,
            @SerializedName("paymentMode") val paymentMode: String?,
            @SerializedName("status") val status: String?,
            @SerializedName("orderId") val orderId: String?,
            @SerializedName("withdrawalId") val withdrawalId: String?,
            @SerializedName("refundId") val refundId: String?
        )
    }
}
