/*
 * Pairs a mobile number with an otp value, both plain strings.
 */
package com.norbevel.norbevel.model

data class IdbiVerifyOtpBody(
    val mobileNumber: String,
    val otp: String
)
