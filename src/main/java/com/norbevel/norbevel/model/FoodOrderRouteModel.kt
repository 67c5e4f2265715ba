/*
 * Holds one route joining two named places, each with a latitude and longitude.
 */
package com.norbevel.norbevel.model

/**
 * Only the place names and coordinates are var; the id, timestamps and images stay fixed.
 */
data class FoodOrderRouteModel(
    val created_at: String,
    val fo_route_images: List<FoRouteImage>,
    val id: Int,
    val is_active: Int,
    var place_1: String,
    var place_1_lat: Double,
    var place_1_lng: Double,
    var place_2: String,
    var place_2_lat: Double,
    var place_2_lng: Double,
    val updated_at: String
)
