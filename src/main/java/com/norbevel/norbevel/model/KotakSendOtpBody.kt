/*
 * Wraps a single non-null mobile number string as a request body.
 */
package com.norbevel.norbevel.model

data class KotakSendOtpBody(
    val MOBILENUMBER: String
)
