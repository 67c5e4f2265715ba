/*
 * Record returned when a wallet credit transaction is started, with every field kept as a string.
 */
package com.norbevel.norbevel.model

data class InitiateWalletCreditData(
    val created_at: String,
    val id: String,
    val txn_type: String,
    val updated_at: String,
    val user_id: String
)
