/*
 * Wraps the verification data with a message and a textual success value.
 */
package com.norbevel.norbevel.model

data class UpdateKycOtpVerificationResponse (
    val data: UpdateKycOtpVerificationData,
    val message: String,
    val success: String
)
