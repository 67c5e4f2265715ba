/*
 * Wraps a list of KotakRegistrationRequestOtpData entries together with a status string.
 */
package com.norbevel.norbevel.model

data class KotakRegistrationRequestOtpResponse(
    val data: List<KotakRegistrationRequestOtpData>,
    val status: String
)
