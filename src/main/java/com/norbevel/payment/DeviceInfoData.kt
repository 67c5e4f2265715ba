/*
 * Models a client device's address, channel and app details for JSON, mapped by both Gson and
 * kotlinx.serialization.
 */
package com.norbevel.payment

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * mac, deviceId, appName and os default to empty strings, so kotlinx decoding accepts input
 * without those keys.
 */
@Serializable
data class DeviceInfoData(
    @SerializedName("ip")
    val ip: String,
    @SerializedName("channel")
    val channel: String,
    @SerializedName("mac")
    val mac: String = "",
    @SerializedName("deviceId")
    val deviceId: String = "",
    @SerializedName("appName")
    val appName: String = "",
    @SerializedName("os")
    val os: String = ""
)
