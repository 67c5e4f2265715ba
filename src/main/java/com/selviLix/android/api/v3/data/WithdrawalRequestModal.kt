/*
 * Gson fills this reply. data is non-null in Kotlin and carries the request id from the key "id";
 * referenceId sits beside it at the top level.
 */
package com.selviLix.android.api.v3.data

import com.google.gson.annotations.SerializedName

/** Reply of wallet/createWithdrawalRequest. */
data class WithdrawalRequestModal(
    @SerializedName("status") val status: Int,
    @SerializedName("message") val message: String,
    @SerializedName("referenceId") val referenceId: String,
    @SerializedName("data") val data: Data
) {
    data class Data(@SerializedName("id") val id: String)
}
