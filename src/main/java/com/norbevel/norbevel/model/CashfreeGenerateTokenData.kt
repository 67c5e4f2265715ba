/*
 * Immutable holder for a generated token with its order id and status.
 */
package com.norbevel.norbevel.model

data class CashfreeGenerateTokenData(
    val cftoken: String,
    val order_id: String,
    val status: String
)
