/*
 * Carries only string success and message fields, with no data payload.
 */
package com.norbevel.norbevel.model

data class FoodOrderCalculationUpdationResponse(
    val success: String,
    val message: String
)
