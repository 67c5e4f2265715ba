package com.norbevel.payment

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Body of the order calls (Cashfree, Razorpay); amount is in paise. Travels between screens as JSON.
 * ccf is the customer convenience fee; for Razorpay it carries the order amount.
 */
@Serializable
data class CreateOrderReqData(
    @SerializedName("amount")
    val amount: String,
    @SerializedName("returnUrl")
    val returnUrl: String,
    @SerializedName("userId")
    val userId: String,
    @SerializedName("billerId")
    val billerId: String,
    @SerializedName("mobile")
    val mobile: String,
    @SerializedName("lat")
    val lat: Double?,
    @SerializedName("lng")
    val lng: Double?,
    @SerializedName("orderPayload")
    val orderPayload: OrderPayloadV2,
    @SerializedName("ccf")
    val ccf: String = "0",
)
