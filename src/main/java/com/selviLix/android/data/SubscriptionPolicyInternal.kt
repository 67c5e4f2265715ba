package com.selviLix.android.data

import com.google.gson.annotations.SerializedName

/** The policy of a subscription and the offers it grants. */
data class SubscriptionPolicyInternal(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("offers") val offers: ArrayList<SubscriptionOffersInternal>?
)
