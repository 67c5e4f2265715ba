/*
 * Holds one insurance status record, with both timestamps kept as plain strings.
 */
package com.norbevel.norbevel.model

data class InsuranceStatusModel(
    val created_at: String,
    val description: String,
    val id: Int,
    val is_active: Int,
    val status: String,
    val updated_at: String
)
