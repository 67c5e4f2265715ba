/*
 * Wraps the list of payment channel entries read from the paymentChannelInfo key.
 */
package com.norbevel.payment

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class BillerInfoPaymentChannelHeader(
    @SerializedName("paymentChannelInfo") val paymentChannelInfo: List<BillerInfoPaymentChannelData>
)
