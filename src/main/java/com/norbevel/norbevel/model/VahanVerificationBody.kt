/*
 * Pairs a journey id with a vehicle number; neither field may be null.
 */
package com.norbevel.norbevel.model

data class VahanVerificationBody(
    val journey_id: String,
    val vehicle_no: String
)
