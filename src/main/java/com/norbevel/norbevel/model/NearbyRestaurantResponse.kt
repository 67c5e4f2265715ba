/*
 * Pairs a success value, held as a String, with a list of OutletModel entries, and carries no
 * message field.
 */
package com.norbevel.norbevel.model

data class NearbyRestaurantResponse(
    val success: String,
    val data: List<OutletModel>
)
