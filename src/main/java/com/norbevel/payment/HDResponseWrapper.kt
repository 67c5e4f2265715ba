package com.norbevel.payment

import com.google.gson.annotations.SerializedName

/**
 * The HD backend's envelope: success is "true" or "false" as text.
 */
data class HDResponseWrapper<T>(
    @SerializedName("success")
    val success: String,
    @SerializedName("data")
    val data: T
)
