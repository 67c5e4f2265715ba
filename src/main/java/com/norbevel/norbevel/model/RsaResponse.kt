/*
 * Wraps one RsaData with a message, wpa_url and a success value kept as a string.
 */
package com.norbevel.norbevel.model

data class RsaResponse(
    val data: RsaData,
    val message: String,
    val success: String,
    val wpa_url: String
)
