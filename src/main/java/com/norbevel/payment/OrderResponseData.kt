/*
 * Holds an order response as nullable strings plus a nested transaction, so Gson leaves any
 * missing JSON key null.
 */
package com.norbevel.payment

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class OrderResponseData(
    @SerializedName("mobile") val mobile: String?,
    @SerializedName("orderAmount") val orderAmount: String?,
    @SerializedName("orderId") val orderId: String?,
    @SerializedName("paymentMode") val paymentMode: String?,
    @SerializedName("referenceId") val referenceId: String?,
    @SerializedName("Transaction") val transaction: OrderTransactionData?,
    @SerializedName("txnDate") val txnDate: String?,
    @SerializedName("txnStatus") val txnStatus: String?
)
