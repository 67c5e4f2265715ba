/*
 * Transaction status record; amount is an Int, other fields stay strings.
 */
package com.norbevel.norbevel.model

data class DataXXX(
    val amount: Int,
    val status: String,
    val statusAsOn: String,
    val txnId: String
)
