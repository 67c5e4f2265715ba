/*
 * Pairs a success value, kept as a String, with the five-document payload.
 */
package com.norbevel.norbevel.model

data class FastagImmediateDocumentResponse(
    val success: String,
    val data: FastagImmediateDocumentModel
)
