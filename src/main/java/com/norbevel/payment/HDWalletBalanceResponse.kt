package com.norbevel.payment

import com.google.gson.annotations.SerializedName

/**
 * The HD wallet balance in rupees, as text.
 */
data class HDWalletBalanceResponse(
    @SerializedName("amount")
    val amount: String
)
