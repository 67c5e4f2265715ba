/*
 * Wraps one V2DocumentUploadModel with a message and a success value held as text.
 */
package com.norbevel.norbevel.model

data class V2DocumentUploadResponse(
    val data: V2DocumentUploadModel,
    val message: String,
    val success: String
)
