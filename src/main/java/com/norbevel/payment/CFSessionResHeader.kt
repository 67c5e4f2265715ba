/*
 * Models the createCFOrderV3 answer as an order object nested under "order". The SerializedName
 * keys serve Gson, and @Serializable lets kotlinx.serialization also encode both classes.
 */
package com.norbevel.payment

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Answer of createCFOrderV3: the order id and the Cashfree payment session that pays it.
 */
@Serializable
data class CFSessionResHeader(
    @SerializedName("order")
    val order: CFTokenResData
) {
    @Serializable
    data class CFTokenResData(
        @SerializedName("orderId")
        val orderId: String,
        @SerializedName("paymentSessionId")
        val paymentSessionId: String
    )
}
