/*
 * Pairs a DataXXXX payload with a message and a success field typed as String, not Boolean.
 */
package com.norbevel.norbevel.model

data class ValidateReferralResponse(
    val data: DataXXXX,
    val message: String,
    val success: String
)
