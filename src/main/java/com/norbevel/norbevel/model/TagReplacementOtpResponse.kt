/*
 * Wraps a TagReplacementOtpData with message, payload, success flag and two integer identifiers.
 */
package com.norbevel.norbevel.model

data class TagReplacementOtpResponse(
    val data: TagReplacementOtpData,
    val message: String,
    val payload: String,
    val request_id: Int,
    val success: String,
    val id: Int
)
