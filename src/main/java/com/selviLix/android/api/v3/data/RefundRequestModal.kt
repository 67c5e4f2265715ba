/*
 * Gson fills this reply. data is non-null in Kotlin and holds only the new request's id, read from
 * the key "_id", while WithdrawalRequestModal reads its id from "id".
 */
package com.selviLix.android.api.v3.data

import com.google.gson.annotations.SerializedName

/** Reply of wallet/createRefundRequest. */
data class RefundRequestModal(
    @SerializedName("status") val status: Int,
    @SerializedName("message") val message: String,
    @SerializedName("referenceId") val referenceId: String,
    @SerializedName("data") val data: Data
) {
    data class Data(@SerializedName("_id") val _id: String)
}
