package com.norbevel.payment

import com.google.gson.annotations.SerializedName

/**
 * Body of the v2 order calls (createBillPayOrderV2, createRazorpayBillPayOrderV2).
 */
data class CFTokenReqData(
    @SerializedName("amount")
    val amount: String,
    @SerializedName("userId")
    val userId: String,
    @SerializedName("billerId")
    val billerId: String,
    @SerializedName("mobile")
    val mobile: String,
    @SerializedName("orderPayload")
    val orderPayload: OrderPayloadV2
)
