package com.norbevel.norbevel.model

/**
 * Transaction result with status and status code held as strings, not numbers.
 */
data class IndusTransactionsData(
    val Status: String,
    val StatusCode: String,
    val TransactionDetails: List<TransactionDetail>
) {
    // Kotlin callers read these names (the Java-bean style of the fields above).
    @get:JvmName("alias_status") val status get() = Status
    @get:JvmName("alias_statusCode") val statusCode get() = StatusCode
    @get:JvmName("alias_transactionDetails") val transactionDetails get() = TransactionDetails
}
