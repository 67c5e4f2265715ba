/*
 * Wraps one VerifyOtpModel with a message, and holds success as a String rather than a Boolean.
 */
package com.norbevel.norbevel.model

data class VerifyOtpResponse(
    val data: VerifyOtpModel,
    val message: String,
    val success: String
)
