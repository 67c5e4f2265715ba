/*
 * Wraps a list of routes together with a message and a success string.
 */
package com.norbevel.norbevel.model

data class FoodOrderRouteResponse(
    val data: List<FoodOrderRouteModel>,
    val message: String,
    val success: String
)
