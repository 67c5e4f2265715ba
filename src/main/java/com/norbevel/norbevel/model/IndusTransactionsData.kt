package com.norbevel.norbevel.model

/**
 * Transaction result with status and status code held as strings, not numbers.
 */
data class IndusTransactionsData(
    val Status: String,
    val StatusCode: String,
    val TransactionDetails: List<TransactionDetail>
)
