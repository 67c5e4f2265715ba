/*
 * Carries only a success value, held as a String rather than a Boolean.
 */
package com.norbevel.norbevel.model

data class FoodPaymentDetailsUpdateResponse(
    val success: String
)
