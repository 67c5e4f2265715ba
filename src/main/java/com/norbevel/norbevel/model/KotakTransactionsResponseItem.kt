/*
 * Groups a transactions result by section, with a response code and status string.
 */
package com.norbevel.norbevel.model

data class KotakTransactionsResponseItem(
    val CASHBACKDETAILS: List<CASHBACKDETAILS>,
    val CUSTOMERDETAILS: List<CUSTOMERDETAILS>,
    val RESPONSECODE: String,
    val STATUS: String,
    val TRANSACTIONDETAILS: List<TRANSACTIONDETAILS>?,
    val VEHICLESUMMARY: List<VEHICLESUMMARY>,
    val WALLETLOADINGDETAILS: List<WALLETLOADINGDETAILS>?
)
