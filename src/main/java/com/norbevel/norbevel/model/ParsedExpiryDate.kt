/*
 * Pairs a non-null Int diff with a non-null String iso.
 */
package com.norbevel.norbevel.model

data class ParsedExpiryDate(
    val diff: Int,
    val iso: String
)
