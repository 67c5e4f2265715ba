/*
 * Holds one tag transaction record: immutable id, is_active, tag_id, a raw txn_dump and
 * timestamps, plus mutable string fields for date, number, type, credit, debit, balance and
 * details.
 */
package com.norbevel.norbevel.model

data class FastagTransactionModel(
    val created_at: String,
    val id: Int,
    val is_active: Int,
    val processing_date: String,
    val tag_id: String,
    val txn_dump: String,
    val updated_at: String,
    var processingDt:String,
    var txnNo:String,
    var txnType:String,
    var creditAmt:String,
    var debitAmt:String,
    var balance:String,
    var txnDetails:String,
    var txnDt:String
)
