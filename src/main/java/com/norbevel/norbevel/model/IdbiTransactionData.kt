/*
 * Holds one transaction's fields as six strings, so amount and date stay unparsed text.
 */
package com.norbevel.norbevel.model

data class IdbiTransactionData(
    val amt: String,
    val narration: String,
    val remRecords: String,
    val txnDate: String,
    val txnId: String,
    val txnType:String
)
