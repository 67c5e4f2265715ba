/*
 * Holds seven read-only, non-null values; as a data class it gets equality, hashing and copy from
 * them.
 */
package com.norbevel.norbevel.model

data class AdditionalInfo(
    val code_applicability_user_type: String,
    val reward_category: String,
    val tracking_frequency: String,
    val tracking_modes: String,
    val tracking_time: Int,
    val user_code_type: String,
    val user_incentive_allowed: Boolean
)
