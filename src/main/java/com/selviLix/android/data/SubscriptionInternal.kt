package com.selviLix.android.data

import com.google.gson.annotations.SerializedName

/** A user's subscription as the server sends it. */
data class SubscriptionInternal(
    @SerializedName("id") val id: String,
    @SerializedName("startTime") val startTime: String?,
    @SerializedName("endTime") val endTime: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("subscriptionPolicy") val subscriptionPolicyInternal: SubscriptionPolicyInternal
)
