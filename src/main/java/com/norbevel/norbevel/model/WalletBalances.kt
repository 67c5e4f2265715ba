package com.norbevel.norbevel.model

/**
 * Holds the security deposit and wallet balances as Strings, so arithmetic needs parsing first.
 */
data class WalletBalances(
    val securityDepBalance: String,
    val walletBalance: String
)
