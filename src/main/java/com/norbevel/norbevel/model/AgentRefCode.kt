/*
 * Links a referral_code to an agent_login_id, which is held as a String rather than an Int.
 */
package com.norbevel.norbevel.model

data class AgentRefCode(
    val agent_login_id: String,
    val created_at: String,
    val id: Int,
    val is_active: Int,
    val referral_code: String,
    val updated_at: String
)
