/*
 * Wraps a FastagActivationOtpData with a message, a success string and an integer request_id.
 */
package com.norbevel.norbevel.model

data class FastagActivationOtpResponse(
    val data: FastagActivationOtpData,
    val message: String,
    val request_id: Int,
    val success: String
)
