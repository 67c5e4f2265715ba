/*
 * Holds a list of food orders under a field named message.
 */
package com.norbevel.norbevel.model

data class FoodStatusResponse(
    val message: List<FoodOrderModel>
)
