/*
 * Holds one agent's details as a plain immutable record with no behaviour of its own.
 */
package com.norbevel.norbevel.model

/**
 * Equality, hashCode and copy come from all constructor properties, so two instances with the same
 * id but any other differing field are unequal. Only the three agent entity id fields may be null,
 * and is_active is a String, not a Boolean.
 */
data class AgentDetails(
    val agent_id: String,
    val area: String,
    val building_name: String,
    val building_no: String,
    val city: String,
    val country: String,
    val created_at: String,
    val district: String,
    val email: String,
    val first_name: String,
    val id: Int,
    val idfc_agent_entity_id: String?,
    val idbi_branch_id: String,
    val kotak_agent_entity_id: String?,
    val kotak_fkyc_agent_entity_id: String?,
    val is_active: String,
    val last_name: String,
    val middle_name: String,
    val mobile_no: String,
    val pincode: Int,
    val state: String,
    val street: String,
    val updated_at: String,
    val is_vehicle_act_enabled: Boolean,
    val is_chassis_act_enabled: Boolean
)
