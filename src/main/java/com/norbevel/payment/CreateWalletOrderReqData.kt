package com.norbevel.payment

import com.google.gson.annotations.SerializedName

/**
 * Body of createWalletDebitOrder: the order fields plus the wallet passcode and its request id.
 */
data class CreateWalletOrderReqData(
    @SerializedName("amount") val amount: String,
    @SerializedName("ccf") val ccf: String,
    @SerializedName("userId") val userId: String,
    @SerializedName("billerId") val billerId: String,
    @SerializedName("mobile") val mobile: String,
    @SerializedName("lat") val lat: Double?,
    @SerializedName("lng") val lng: Double?,
    @SerializedName("orderPayload") val orderPayload: OrderPayloadV2,
    @SerializedName("pin") val pin: String,
    @SerializedName("requestId") val requestId: String,
    @SerializedName("hdUserId") val hdUserId: String,
)
