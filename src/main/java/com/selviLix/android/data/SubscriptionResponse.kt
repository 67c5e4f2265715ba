package com.selviLix.android.data

import com.google.gson.annotations.SerializedName

/** Reply of user/subscriptions: the user's active subscription. */
data class SubscriptionResponse(
    @SerializedName("status") val status: Int,
    @SerializedName("message") val message: String?,
    @SerializedName("data") val subscriptionInternals: SubscriptionInternal
)
