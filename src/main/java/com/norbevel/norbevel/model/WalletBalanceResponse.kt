/*
 * Wraps one balance record with a message and a string success flag.
 */
package com.norbevel.norbevel.model

data class WalletBalanceResponse(
    val data: WalletBalanceData,
    val message: String,
    val success: String
)
