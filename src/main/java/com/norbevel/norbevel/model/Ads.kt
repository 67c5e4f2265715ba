/*
 * Carries one ad record as immutable values: banner URL, provider contact, city, state, type,
 * sequence, is_active integer and created/updated times kept as strings.
 */
package com.norbevel.norbevel.model

data class Ads(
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
