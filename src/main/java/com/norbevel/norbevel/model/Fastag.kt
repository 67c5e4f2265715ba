/*
 * Holds a balance and a last-updated value, both kept as plain strings.
 */
package com.norbevel.norbevel.model

data class Fastag(
    val balance: String,
    val lastUpdated: String
)
