/*
 * Holds eleven non-null fields: id, is_active and sequence are Ints, and the other eight are
 * Strings.
 */
package com.norbevel.norbevel.model

data class PanIndia(
    val ad_provider_contact: String,
    val banner_url: String,
    val city: String,
    val created_at: String,
    val id: Int,
    val is_active: Int,
    val name: String,
    val sequence: Int,
    val state: String,
    val type: String,
    val updated_at: String
)
