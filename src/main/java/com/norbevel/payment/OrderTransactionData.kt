package com.norbevel.payment

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * The bill-payment transaction of an order; status is SUCCESS, FAILURE or pending.
 */
@Serializable
data class OrderTransactionData(
    @SerializedName("status")
    val status: String?
)
