/*
 * Holds a bill-fetch request body: device and app details, biller, mobile number and nested input
 * parameters, each under its annotated Gson key.
 */
package com.norbevel.payment

import com.google.gson.annotations.SerializedName

/**
 * Only requestId may be null; every other field must be supplied.
 */
data class BillFetchReqData(
    @SerializedName("ip")
    val ip: String,

    @SerializedName("mac")
    val mac: String,

    @SerializedName("appName")
    val appName: String,

    @SerializedName("os")
    val os: String,

    @SerializedName("deviceId")
    val deviceId: String,

    @SerializedName("channel")
    val channel: String,

    @SerializedName("requestId")
    val requestId: String?,

    @SerializedName("billerId")
    val billerId: String,

    @SerializedName("mobile")
    val mobile: String,

    @SerializedName("inputParams")
    val inputParams: BillFetchInputParamData
)
