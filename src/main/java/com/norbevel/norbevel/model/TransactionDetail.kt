/*
 * Carries one payment transaction's fields, all as strings, plus lowercase read-only aliases that
 * return the same values.
 */
package com.norbevel.norbevel.model

data class  TransactionDetail (
    val Amount: String,
    val  Paymentthrough: String,
    val TagID: String,
    val  TransactionDate: String,
    val TransactionID: String,
    val  TransactionStatus: String,
    val TransactionType: String,
    val VehicleNo: String
) {
    // Kotlin callers read these names (the Java-bean style of the fields above).
    @get:JvmName("alias_amount") val amount get() = Amount
    /**
     * Each JvmName gives the alias getter its own JVM name; without it, Amount and amount would
     * both compile to getAmount() and clash, and likewise for the pairs below.
     */
    @get:JvmName("alias_paymentthrough") val paymentthrough get() = Paymentthrough
    @get:JvmName("alias_transactionDate") val transactionDate get() = TransactionDate
    @get:JvmName("alias_transactionID") val transactionID get() = TransactionID
    @get:JvmName("alias_transactionStatus") val transactionStatus get() = TransactionStatus
    /**
     * TagID and VehicleNo have no lowercase alias.
     */
    @get:JvmName("alias_transactionType") val transactionType get() = TransactionType
}
