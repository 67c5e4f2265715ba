/*
 * Models the order response, which nests an app order id and a Razorpay order id inside an order
 * object.
 */
package com.norbevel.payment

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class RPOrderResHeader(
    @SerializedName("order")
    val order: RPOrderResData
) {
    /**
     * Gson maps the JSON key razorPayOrderId, with a capital P, onto the razorpayOrderId property.
     */
    @Serializable
    data class RPOrderResData(
        @SerializedName("orderId")
        val orderId: String,
        @SerializedName("razorPayOrderId")
        val razorpayOrderId: String
    )
}
