/*
 * Carries three non-null strings (request ID, IP and device ID) that can be serialized by Gson or
 * kotlinx.serialization.
 */
package com.norbevel.payment

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class OrderPayloadV2(
    @SerializedName("requestId")
    val requestId : String,

    @SerializedName("ip")
    val ip : String,

    @SerializedName("deviceId")
    val deviceId : String
)
