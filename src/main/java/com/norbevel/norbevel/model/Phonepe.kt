/*
 * An immutable value holding a checksum, a type and encoded data, all as strings.
 */
package com.norbevel.norbevel.model

data class Phonepe(
    val checksum: String,
    val type: String,
    val encodedData: String
)
