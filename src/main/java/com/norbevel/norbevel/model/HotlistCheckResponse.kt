/*
 * Immutable reply of a hotlist check; blacklisted is nullable, so callers must handle its absence.
 */
package com.norbevel.norbevel.model

data class HotlistCheckResponse(
    val blacklisted: Boolean?,
    val error_code: Int,
    val message: String,
    val success: String
)
