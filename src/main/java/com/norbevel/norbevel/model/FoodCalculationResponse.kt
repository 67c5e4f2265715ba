/*
 * Wraps a single FoodCalculationModel alongside string success and message fields.
 */
package com.norbevel.norbevel.model

data class FoodCalculationResponse(
    val success: String,
    val message: String,
    val data: FoodCalculationModel
)
