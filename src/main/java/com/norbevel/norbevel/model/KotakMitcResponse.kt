/*
 * Pairs a status string with a single data string.
 */
package com.norbevel.norbevel.model

data class KotakMitcResponse(
    val data: String,
    val status: String
)
