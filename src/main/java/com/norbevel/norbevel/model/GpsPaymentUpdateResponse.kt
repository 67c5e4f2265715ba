/*
 * Holds a payment-update reply, a data payload plus message and success text.
 */
package com.norbevel.norbevel.model

data class GpsPaymentUpdateResponse(
    val data: GpsPaymentUpdateData,
    val message: String,
    val success: String
)
