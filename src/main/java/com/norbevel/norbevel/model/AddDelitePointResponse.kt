package com.norbevel.norbevel.model

/**
 * Answer of ApiService.addDelitePoints (check-in and review points): success is "true" or
 * "false" as text, message tells why points were not added.
 */
data class AddDelitePointResponse(
    val success: String,
    val message: String
)
