/*
 * Holds one insurance partner record, with is_active kept as an Int.
 */
package com.norbevel.norbevel.model

data class InsurancePartnersData(
    val created_at: String,
    val description: String,
    val id: Int,
    val is_active: Int,
    val name: String,
    val updated_at: String
)
