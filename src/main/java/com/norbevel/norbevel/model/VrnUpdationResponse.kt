/*
 * Reports an update result as an Int error_code with non-null message and success strings.
 */
package com.norbevel.norbevel.model

data class VrnUpdationResponse(
    val error_code: Int,
    val message: String,
    val success: String
)
