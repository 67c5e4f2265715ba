/*
 * Carries an error label, message text and an integer status code.
 */
package com.norbevel.norbevel.model

data class IndusErrorResponse(
    val error: String,
    val message: String,
    val statusCode: Int
)
