/*
 * Pairs an integer type ID with its string value, compared by value.
 */
package com.norbevel.norbevel.model

data class NatureofActivity(
    val TypeID: Int,
    val TypeValue: String
)
