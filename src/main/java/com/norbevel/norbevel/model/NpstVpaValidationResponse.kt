/*
 * Wraps a single NpstVpaValidationData result, not a list, together with a message and a String
 * success value.
 */
package com.norbevel.norbevel.model

data class NpstVpaValidationResponse(
    val data: NpstVpaValidationData,
    val message: String,
    val success: String
)
