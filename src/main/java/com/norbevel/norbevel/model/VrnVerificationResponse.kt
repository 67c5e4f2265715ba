/*
 * Wraps a single VrdData, so callers reach block and message through data.
 */
package com.norbevel.norbevel.model

data class VrnVerificationResponse(
    val data: VrdData
)
