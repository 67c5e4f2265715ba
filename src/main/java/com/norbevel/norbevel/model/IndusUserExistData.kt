/*
 * Holds a record id, a mobile number and whether the OTP was verified.
 */
package com.norbevel.norbevel.model

data class IndusUserExistData(
    val hdRecordId: String,
    val mobileNumber: String,
    val otpVerified: Boolean
)
