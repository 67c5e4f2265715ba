/*
 * Carries a list of FastagTransactionModel items plus message and success strings.
 */
package com.norbevel.norbevel.model

data class FastagTransResponse(
    val data: List<FastagTransactionModel>,
    val message: String,
    val success: String
)
