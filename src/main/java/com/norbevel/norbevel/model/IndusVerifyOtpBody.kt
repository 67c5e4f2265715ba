/*
 * Groups a mobile number, an OTP and a transaction id, all required non-null strings.
 */
package com.norbevel.norbevel.model

data class IndusVerifyOtpBody(
    val mobileNumber: String,
    val otp: String,
    val transactionId: String
)
