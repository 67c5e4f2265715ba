/*
 * Carries the agent record that AgentLoginResponse holds in its data field, as immutable values
 * with data-class equality and copy.
 */
package com.norbevel.norbevel.model

/**
 * The is_ fields are typed Int, not Boolean, and parent_id is a String while id is an Int.
 */
data class AgentLoginData(
    val agent_id: String,
    val created_at: String,
    val fastag_user_role_id: Int,
    val first_name: String,
    val id: Int,
    val idfc_agent_entity_id: String,
    val is_active: Int,
    val is_chassis_act_enabled: Int,
    val is_child: Int,
    val is_main_agent: Int,
    val is_parent: Int,
    val is_showroom: Int,
    val is_vehicle_act_enabled: Int,
    val last_name: String,
    val middle_name: String,
    val mobile_no: String,
    val otp: String,
    val parent_id: String,
    val token: String,
    val updated_at: String
)
