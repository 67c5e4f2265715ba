/*
 * Wraps a single credit card record, not a list, with message and success text.
 */
package com.norbevel.norbevel.model

data class CreditCardPoResponse(
    val data: CreditCardPoData,
    val message: String,
    val success: String
)
