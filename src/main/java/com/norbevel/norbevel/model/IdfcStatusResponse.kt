/*
 * Pairs a success value with a message; success is text, not a boolean.
 */
package com.norbevel.norbevel.model

data class IdfcStatusResponse(
    val success: String,
    val message : String
)
