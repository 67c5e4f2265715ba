/*
 * Groups the checksum, encodedData and type strings into one immutable value.
 */
package com.norbevel.norbevel.model

data class Phonepay(
    val checksum: String,
    val encodedData: String,
    val type: String
)
