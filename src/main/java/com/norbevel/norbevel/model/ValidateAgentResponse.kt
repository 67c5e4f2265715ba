/*
 * Wraps ValidateAgentData with a message and a String success flag.
 */
package com.norbevel.norbevel.model

data class ValidateAgentResponse(
    val data: ValidateAgentData,
    val message: String,
    val success: String
)
