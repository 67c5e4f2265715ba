/*
 * Wraps a list of waiver-code replies with a top-level status string.
 */
package com.norbevel.norbevel.model

data class KotakWaiverCodesResponse(
    val data: List<KotakWaiverCodeData>,
    val status: String
)
