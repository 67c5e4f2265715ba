/*
 * Groups a list of BALANCEDETAILS entries with RESPONSECODE and STATUS strings.
 */
package com.norbevel.norbevel.model

data class KotakBalanceData(
    val BALANCEDETAILS: List<BALANCEDETAILS>,
    val RESPONSECODE: String,
    val STATUS: String
)
