/*
 * One transaction record whose amount and date are kept as strings.
 */
package com.norbevel.norbevel.model

data class WALLETLOADINGDETAILS(
    val AMOUNT: String,
    val DESCRIPTION: String,
    val TRANSACTIONDATE: String,
    val TRANSACTIONID: String
)
