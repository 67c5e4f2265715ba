/*
 * Wraps a DataXXXXXXXXXXXXXX payload with a message, and keeps success as a String rather than a
 * Boolean.
 */
package com.norbevel.norbevel.model

data class CommonChassisToVrnResponse(
    val data: DataXXXXXXXXXXXXXX,
    val message: String,
    val success: String
)
