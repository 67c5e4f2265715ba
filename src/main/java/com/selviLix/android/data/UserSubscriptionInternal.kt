/*
 * Same fields and JSON keys as UserSubscription, declared as a separate Gson-mapped type.
 */
package com.selviLix.android.data

import com.google.gson.annotations.SerializedName

data class UserSubscriptionInternal(
    @SerializedName("value")
    val value: Int?,
    @SerializedName("valueRemaining")
    val valueRemaining: Int?,
    @SerializedName("endTime")
    val endTime: String?
)
