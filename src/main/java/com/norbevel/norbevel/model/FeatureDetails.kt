/*
 * Describes one feature by name, description, integer id, is_active value and string timestamps.
 */
package com.norbevel.norbevel.model

data class FeatureDetails(
    val created_at: String,
    val description: String,
    val feature_name: String,
    val id: Int,
    val is_active: Int,
    val updated_at: String
)
