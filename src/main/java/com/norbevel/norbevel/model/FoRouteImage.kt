package com.norbevel.norbevel.model

/**
 * A picture of a quick-food-order route (FoodOrderRouteModel.fo_route_images).
 */
data class FoRouteImage(
    val id: Int,
    val path: String
)
