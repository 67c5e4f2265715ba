/*
 * Combines one AgentDetails value with a list of AgentRefCode entries.
 */
package com.norbevel.norbevel.model

data class ValidateAgentData(
    val agent_details: AgentDetails,
    val agent_ref_codes: List<AgentRefCode>
)
