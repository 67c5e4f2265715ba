/*
 * Carries status and message strings plus an errors list whose elements may be of any type.
 */
package com.norbevel.norbevel.model

data class KotakApiResponse(
    val errors: List<Any>,
    val message: String,
    val status: String
)
