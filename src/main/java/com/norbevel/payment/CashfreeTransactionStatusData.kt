/*
 * Holds one transaction-status record, with every field, amount and time included, kept as a
 * non-null String that callers must parse themselves.
 */
package com.norbevel.payment

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Gson reads the SerializedName keys and kotlinx.serialization reads the property names; these
 * match, so both use the same JSON keys.
 */
@Serializable
data class CashfreeTransactionStatusData(
    @SerializedName("paymentMode")
    val paymentMode: String,
    @SerializedName("orderId")
    val orderId: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("txTime")
    val txTime: String,
    @SerializedName("referenceId")
    val referenceId: String,
    @SerializedName("txMsg")
    val txMsg: String,
    @SerializedName("signature")
    val signature: String,
    @SerializedName("orderAmount")
    val orderAmount: String,
    @SerializedName("txStatus")
    val txStatus: String
)
