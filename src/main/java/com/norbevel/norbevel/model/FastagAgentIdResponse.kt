/*
 * Pairs a FastagAgentIdModel with success and message strings, all required and non-null.
 */
package com.norbevel.norbevel.model

data class FastagAgentIdResponse(
    val success: String,
    val message: String,
    val data: FastagAgentIdModel
)
