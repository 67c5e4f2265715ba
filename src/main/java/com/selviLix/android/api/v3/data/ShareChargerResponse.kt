/*
 * Gson fills this reply. data and its sharings list are both nullable, so a reader needs two null
 * checks before reaching the names and phones.
 */
package com.selviLix.android.api.v3.data

import com.google.gson.annotations.SerializedName

/** Reply of charger/share: the charger's sharings after the change. */
data class ShareChargerResponse(
    @SerializedName("status") val status: Int,
    @SerializedName("message") val message: String,
    @SerializedName("data") val data: Data?
) {
    data class Data(
        @SerializedName("chargerId") val chargerId: String?,
        @SerializedName("sharings") val sharings: List<Sharing>?
    ) {
        data class Sharing(
            @SerializedName("name") val name: String?,
            @SerializedName("phone") val phone: String?
        )
    }
}
