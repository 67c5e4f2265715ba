/*
 * Pairs a mobile number with an agent id, both required non-null strings.
 */
package com.norbevel.norbevel.model

data class KotakRegistrationRequestOtpBody(
    val MOBILENUMBER: String, val AGENTID: String
)
