/*
 * Pairs a mobile number with an OTP, both as non-null strings.
 */
package com.norbevel.norbevel.model

data class KotakVerifyOtpBody(
    val MOBILENUMBER: String,
    val OTP: String
)
