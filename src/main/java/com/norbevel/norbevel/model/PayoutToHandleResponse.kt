/*
 * Carries only authorization, message and success strings, with no record data.
 */
package com.norbevel.norbevel.model

data class PayoutToHandleResponse(
    val authorization: String,
    val message: String,
    val success: String
)
