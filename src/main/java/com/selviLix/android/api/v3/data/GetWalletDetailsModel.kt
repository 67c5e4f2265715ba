/*
 * Gson-mapped wallet reply in which a status, message and trace id wrap one Data record holding
 * the customer's identifiers, a timestamp and the wallet balance.
 */
package com.selviLix.android.api.v3.data

import com.google.gson.annotations.SerializedName

data class GetWalletDetailsModel(
    @SerializedName("data") val data: Data,
    @SerializedName("message") val message: String,
    @SerializedName("status") val status: Int,
    @SerializedName("traceId") val traceId: String
) {
    data class Data(
        @SerializedName("customerId") val customerId: String,
        @SerializedName("_id") val _id: String,
        @SerializedName("id") val id: String,
        @SerializedName("timestamp") val timestamp: String,
        @SerializedName("__v") val v: Int,
        @SerializedName("walletBalance") val walletBalance: Double
    )
}
