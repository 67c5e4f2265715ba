/*
 * Holds a response with KYC OTP data, a message, a success string and a request id.
 */
package com.norbevel.norbevel.model

data class KycOtpResponse (
    val data : KycOtpData,
    val message : String,
    val success : String,
    val request_id : String
)
