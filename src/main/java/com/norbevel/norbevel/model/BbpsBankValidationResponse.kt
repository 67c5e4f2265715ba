/*
 * Pairs one bank record with a message and a string-typed success value.
 */
package com.norbevel.norbevel.model

data class BbpsBankValidationResponse(
    val data: BbpsBankValidationData,
    val `message`: String,
    val success: String
)
