/*
 * Pairs wallet credit status data with a message and a success value held as a String.
 */
package com.norbevel.norbevel.model

data class CfWalletCreditStatus(
    val data: CfWalletCreditStatusData,
    val message: String,
    val success: String
)
