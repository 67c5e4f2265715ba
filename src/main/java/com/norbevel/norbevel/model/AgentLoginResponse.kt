/*
 * Wraps one AgentLoginData with a message and a success value, both kept as String.
 */
package com.norbevel.norbevel.model

data class AgentLoginResponse(
    val data: AgentLoginData,
    val message: String,
    val success: String
)
