/*
 * Carries one payment channel's name with its minimum and maximum amounts, named for both Gson and
 * kotlinx.
 */
package com.norbevel.payment

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Amounts are kept as unparsed strings.
 */
@Serializable
data class BillerInfoPaymentChannelData(
    @SerializedName("maxAmount") val maxAmount: String,
    @SerializedName("minAmount") val minAmount: String,
    @SerializedName("paymentChannelName") val paymentChannelName: String
)
