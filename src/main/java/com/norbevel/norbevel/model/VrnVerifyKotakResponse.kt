/*
 * Wraps a status string and a non-null list of verification records.
 */
package com.norbevel.norbevel.model

data class VrnVerifyKotakResponse(
    val data: List<VrnVerifyKotakData>,
    val status: String
)
