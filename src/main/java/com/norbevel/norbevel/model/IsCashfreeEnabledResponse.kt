/*
 * Holds a read-only reply made of an integer data value, a message string and a success string.
 */
package com.norbevel.norbevel.model

data class IsCashfreeEnabledResponse(
    val data: Int,
    val message: String,
    val success: String
)
