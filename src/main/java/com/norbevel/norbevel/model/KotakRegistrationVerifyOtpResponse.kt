/*
 * Pairs a status string with a list of KotakRegistrationOtpVerifyData records.
 */
package com.norbevel.norbevel.model

data class KotakRegistrationVerifyOtpResponse(
    val data: List<KotakRegistrationOtpVerifyData>,
    val status: String
)
