/*
 * Wraps one KotakRegisterVehicleData payload with string message and success fields.
 */
package com.norbevel.norbevel.model

data class ZeroPaymentResponse(
    val `data`: KotakRegisterVehicleData,
    val message: String,
    val success: String
)
