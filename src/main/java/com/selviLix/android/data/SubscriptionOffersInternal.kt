/*
 * Maps one subscription offer as Gson reads it, each property taking the JSON key named in its
 * SerializedName, with the nested period class holding that offer's unit and value.
 */
package com.selviLix.android.data

import com.google.gson.annotations.SerializedName

/** One offer of a subscription policy: a percentage DISCOUNT or CREDITS. */
data class SubscriptionOffersInternal(
    @SerializedName("id") val id: String?,
    @SerializedName("assetType") val assetType: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("value") val value: Float,
    @SerializedName("period") val period: SubscriptionPeriodInternal?
) {
    /**
     * type is a plain String, so values other than these two constants still parse.
     */
    enum class TYPE { DISCOUNT, CREDITS }

    data class SubscriptionPeriodInternal(
        @SerializedName("id") val id: String?,
        @SerializedName("unit") val unit: String?,
        @SerializedName("value") val value: Int?
    )
}
