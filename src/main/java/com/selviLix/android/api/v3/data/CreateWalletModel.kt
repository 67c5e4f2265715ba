/*
 * Gson fills this reply. details is nullable, so it must be checked before the new wallet's ids
 * and balance are read.
 */
package com.selviLix.android.api.v3.data

import com.google.gson.annotations.SerializedName

/** Reply of wallet/createWallet. */
data class CreateWalletModel(
    @SerializedName("status") val status: Int,
    @SerializedName("message") val message: String,
    @SerializedName("details") val details: Details?
) {
    /**
     * The "_id" and "id" keys are kept in separate fields, and "__v" is read into v.
     */
    data class Details(
        @SerializedName("customerId") val customerId: String,
        @SerializedName("_id") val _id: String,
        @SerializedName("id") val id: String,
        @SerializedName("timestamp") val timestamp: String,
        @SerializedName("__v") val v: Int,
        @SerializedName("walletBalance") val walletBalance: Double
    )
}
