/*
 * Holds the outcome of a wallet debit as a message, success text and numeric error code.
 */
package com.norbevel.norbevel.model

data class WalletDebitResponse(
    val message: String,
    val success: String,
    val error_code : Int
)
