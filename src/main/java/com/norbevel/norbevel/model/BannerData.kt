/*
 * Holds one banner record with snake_case field names and an integer active flag, while nav_link
 * and activity_link may be null.
 */
package com.norbevel.norbevel.model

data class BannerData(
    val banner_url: String,
    val created_at: String,
    val feature_name: String,
    val id: Int,
    val is_active: Int,
    val nav_link: String?,
    val activity_link: String?,
    val sequence: Int,
    val updated_at: String
)
