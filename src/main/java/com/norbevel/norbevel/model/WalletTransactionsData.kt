/*
 * Describes one wallet transaction. The amount is a Double and txnId is an Int, while every other
 * field is plain text.
 */
package com.norbevel.norbevel.model

data class WalletTransactionsData(
    val amount: Double,
    val date: String,
    val merchantReference: String,
    val source: String,
    val status: String,
    val txnId: Int,
    val userid: String,
    val vendorId: String
)
