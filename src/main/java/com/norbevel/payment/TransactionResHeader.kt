/*
 * Wraps one transaction under the transaction key, reusing TransactionsResHeader's TransactionData
 * type.
 */
package com.norbevel.payment

import com.google.gson.annotations.SerializedName

data class TransactionResHeader(
    @SerializedName("transaction")
    val transaction: TransactionsResHeader.TransactionData
)
