package com.selviLix.android.api.v3.data

import com.google.gson.annotations.SerializedName

/** Reply of wallet/useWallet. */
data class UseFromWalletModel(
    @SerializedName("status") val status: Int,
    @SerializedName("message") val message: String,
    @SerializedName("referenceId") val referenceId: String
)
