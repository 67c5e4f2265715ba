/*
 * Holds a reply carrying only a message and a success value, both strings.
 */
package com.norbevel.norbevel.model

data class GpsValidateAgentResponse(
    val message: String,
    val success: String
)
