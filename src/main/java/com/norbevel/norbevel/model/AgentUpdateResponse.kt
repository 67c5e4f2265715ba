/*
 * Shaped like AgentLoginResponse, but here the data field is a plain String.
 */
package com.norbevel.norbevel.model

data class AgentUpdateResponse (
    val message:String,
    val success:String,
    val data:String
)
