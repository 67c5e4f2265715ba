/*
 * Holds one bill-payment response record as plain string fields that both Gson and
 * kotlinx.serialization can read; every field is required except the approval reference and
 * consumer name, which may be null.
 */
package com.norbevel.payment

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Each JSON key equals its property name, so Gson's SerializedName and kotlinx's property-based
 * naming map the same keys.
 */
@Serializable
data class BillPayResData(
    @SerializedName("id") val id: String,
    @SerializedName("txnRefId") val txnRefId: String,
    @SerializedName("txnRespType") val txnRespType: String,
    @SerializedName("approvalRefNumber") val approvalRefNumber: String?,
    @SerializedName("date") val date: String,
    @SerializedName("channel") val channel: String,
    @SerializedName("billerId") val billerId: String,
    @SerializedName("orderId") val orderId: String,
    @SerializedName("billerName") val billerName: String,
    @SerializedName("status") val status: String,
    @SerializedName("consumerName") val consumerName: String?,
    @SerializedName("consumerMobile") val consumerMobile: String,
    @SerializedName("amount") val amount: String,
    @SerializedName("requestId") val requestId: String,
    @SerializedName("createdAt") val createdAt: String
)
