/*
 * Wraps one CustomerIdData payload with message and success text, in the same shape as the other
 * response classes.
 */
package com.norbevel.norbevel.model

data class CustomerIdResponse(
    val data: CustomerIdData,
    val message: String,
    val success: String
)
