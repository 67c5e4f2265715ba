/*
 * Holds one required, non-null string, idfc_agent_entity_id, as the only property.
 */
package com.norbevel.norbevel.model

data class FastagAgentIdModel(
    val idfc_agent_entity_id: String
)
