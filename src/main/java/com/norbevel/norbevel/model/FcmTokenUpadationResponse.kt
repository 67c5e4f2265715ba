/*
 * Holds a response made of three strings: data, message and success.
 */
package com.norbevel.norbevel.model

data class FcmTokenUpadationResponse(
    val data: String,
    val message: String,
    val success: String
)
