/*
 * Wraps one KotakRecordData with a message and a success value, which is held as a String.
 */
package com.norbevel.norbevel.model

data class KotakRecordResponse(
    val data: KotakRecordData,
    val message: String,
    val success: String
)
