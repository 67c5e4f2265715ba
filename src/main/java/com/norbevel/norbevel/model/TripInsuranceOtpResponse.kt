/*
 * Wraps trip insurance OTP data with a message and a success flag kept as a string.
 */
package com.norbevel.norbevel.model

data class TripInsuranceOtpResponse(
    val data: TripInsuranceOtpData,
    val message: String,
    val success: String

)
