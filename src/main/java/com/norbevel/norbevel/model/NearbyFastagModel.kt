/*
 * Holds one nearby listing: agent identifiers, shop details and image, coordinates, a distance, an
 * integer active flag, and opening and closing times kept as strings.
 */
package com.norbevel.norbevel.model

data class NearbyFastagModel(
    val agent_id: String,
    val city: String,
    val distance: Double,
    val id: Int,
    val idfc_agent_id: String,
    val is_active: Int,
    val lat: Double,
    val lng: Double,
    val person_name: String,
    val referral_code: String,
    val shop_name: String,
    val shop_type_id: String,
    val shop_type_name: String,
    val shop_img_1: String,
    val opens_at: String,
    val closes_at: String,
)
