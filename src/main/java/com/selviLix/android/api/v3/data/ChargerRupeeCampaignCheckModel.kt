/*
 * Gson fills this reply by the @SerializedName keys. data is nullable, so the flag can only be
 * read after a null check.
 */
package com.selviLix.android.api.v3.data

import com.google.gson.annotations.SerializedName

/** Reply of isRupeeCharger. */
data class ChargerRupeeCampaignCheckModel(
    @SerializedName("status") val status: Int,
    @SerializedName("message") val message: String,
    @SerializedName("data") val data: ChargerRupeeCampaignCheckData?
) {
    data class ChargerRupeeCampaignCheckData(
        @SerializedName("chargerId") val chargerId: String,
        @SerializedName("isRupeeCharger") val isRupeeCharger: Boolean
    )
}
