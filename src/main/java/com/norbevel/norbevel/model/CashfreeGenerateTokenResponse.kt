/*
 * Wraps a token-generation reply: its data payload, a message and a success flag kept as text.
 */
package com.norbevel.norbevel.model

data class CashfreeGenerateTokenResponse(
    val data: CashfreeGenerateTokenData,
    val message: String,
    val success: String
)
