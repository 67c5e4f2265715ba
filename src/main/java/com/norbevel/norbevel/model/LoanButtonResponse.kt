/*
 * Groups a threeM entry of type M, a base URL and a loan-button visibility flag.
 */
package com.norbevel.norbevel.model

data class LoanButtonResponse(
    val threeM: M,
    val baseUrl: String,
    val showLoanBtn: Boolean
)
