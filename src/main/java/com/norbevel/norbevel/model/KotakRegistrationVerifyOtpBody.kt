/*
 * Bundles the mobile number, OTP, ORGREQID and AGENTID as non-null strings.
 */
package com.norbevel.norbevel.model

data class KotakRegistrationVerifyOtpBody(
    val MOBILENUMBER: String,
    val ORGREQID: String,
    val OTP: String,
    val AGENTID: String
)
