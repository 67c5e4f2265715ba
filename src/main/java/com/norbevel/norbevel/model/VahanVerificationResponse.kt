/*
 * Wraps a Data payload with a message and a String success flag.
 */
package com.norbevel.norbevel.model

data class VahanVerificationResponse(
    val data: Data,
    val message: String,
    val success: String
)
