/*
 * Groups a FastagActivationCustomerOnboardModel with a message, a Payload, a success string and an
 * integer is_agent.
 */
package com.norbevel.norbevel.model

data class FastagActivationCustomerOnboardResponse(
    val data: FastagActivationCustomerOnboardModel,
    val message: String,
    val payload: Payload,
    val success: String,
    val is_agent: Int
)
