/*
 * Holds a tag replacement reply: its data, a message and a success value kept as a string.
 */
package com.norbevel.norbevel.model

data class TagReplacementResponse (
    val data: TagReplacementData,
    val message: String,
    val success: String
)
