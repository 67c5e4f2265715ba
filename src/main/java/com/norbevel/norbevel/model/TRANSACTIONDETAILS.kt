/*
 * Immutable value holder for one transaction's eleven fields; amounts, balance and dates are all
 * kept as non-null strings, not numbers.
 */
package com.norbevel.norbevel.model

data class TRANSACTIONDETAILS(
    val CREDITAMT: String,
    val DEBITAMT: String,
    val LANEID: String,
    val PLAZANAME: String,
    val PROCESSINGDATE: String,
    val TOLLREADERTIME: String,
    val TRANSACTIONDATE: String,
    val TRANSACTIONID: String,
    val TRANSACTIONSTATUS: String,
    val VEHICLENUMBER: String,
    val WALLETBALANCE: String
)
