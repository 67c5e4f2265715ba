/*
 * Holds one order's id, status text, pg value and nested PhonepeOrderInfo, for decoding by Gson or
 * kotlinx.serialization.
 */
package com.norbevel.payment

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * The Gson key names equal the property names, so both libraries read the same JSON keys.
 */
@Serializable
data class PhonepeOrderStatus(
    @SerializedName("orderId")
    val orderId: String,
    @SerializedName("orderStatus")
    val orderStatus: String,
    @SerializedName("pg")
    val pg: String,
    @SerializedName("phonepe")
    val phonepe: PhonepeOrderInfo
)
