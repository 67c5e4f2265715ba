package com.norbevel.payment

import com.google.gson.annotations.SerializedName

/**
 * Body of createPhonepeUPIIntentOrder: the order fields plus the UPI app to open.
 */
data class CreatePhonepeOrderReqData(
    @SerializedName("amount") val amount: String,
    @SerializedName("ccf") val ccf: String,
    @SerializedName("userId") val userId: String,
    @SerializedName("billerId") val billerId: String,
    @SerializedName("mobile") val mobile: String,
    @SerializedName("lat") val lat: Double?,
    @SerializedName("lng") val lng: Double?,
    @SerializedName("orderPayload") val orderPayload: OrderPayloadV2,
    @SerializedName("paymentMode") val paymentMode: String,
    @SerializedName("targetApp") val targetApp: String,
    @SerializedName("source") val source: String,
)
