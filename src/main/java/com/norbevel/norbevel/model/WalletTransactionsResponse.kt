/*
 * Wraps a list of WalletTransactionsData records together with a message and success text.
 */
package com.norbevel.norbevel.model

data class WalletTransactionsResponse(
    val data: List<WalletTransactionsData>,
    val message: String,
    val success: String
)
