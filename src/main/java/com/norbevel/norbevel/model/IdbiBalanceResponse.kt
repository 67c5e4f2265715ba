/*
 * Wraps one WalletBalances value as the single, non-null data property of a balance response.
 */
package com.norbevel.norbevel.model

data class IdbiBalanceResponse(
    val data: WalletBalances
)
