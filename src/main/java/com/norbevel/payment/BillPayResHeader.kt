/*
 * Wraps a single transaction record under the JSON key "transaction", read through Gson.
 */
package com.norbevel.payment

import com.google.gson.annotations.SerializedName

data class BillPayResHeader(
    @SerializedName("transaction") val transaction: TransactionsResHeader.TransactionData
)
