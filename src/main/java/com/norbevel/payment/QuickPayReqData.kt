/*
 * Holds a quick-pay request's device, user, order, biller and amount fields as one immutable value
 * for JSON serialization.
 */
package com.norbevel.payment

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class QuickPayReqData(
    @SerializedName("ip") val ip: String,
    @SerializedName("mac") val mac: String,
    @SerializedName("channel") val channel: String,
    @SerializedName("deviceId") val deviceId: String,
    @SerializedName("appName") val appName: String,
    @SerializedName("os") val os: String,
    @SerializedName("userId") val userId: String,
    @SerializedName("orderId") val orderId: String,
    @SerializedName("billerId") val billerId: String,
    @SerializedName("requestId") val requestId: String?,
    @SerializedName("mobile") val mobile: String,
    @SerializedName("amount") val amount: String,
    @SerializedName("paymentInfo") val paymentInfo: BillPayReqData.BillPayPaymentInfoHeader

)
