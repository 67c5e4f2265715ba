package com.norbevel.payment

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Answer of createWalletDebitOrder. Travels to WalletStatusFragment as JSON.
 */
@Serializable
data class WalletOrderResponse(
    @SerializedName("orderId")
    val orderId: String,
    @SerializedName("orderStatus")
    val orderStatus: String? = null
)
