/*
 * Envelope whose data is a list of GpsCustomerData records, so it may hold zero or more.
 */
package com.norbevel.norbevel.model

data class GpsCustomerResponse(
    val data: List<GpsCustomerData>,
    val message: String,
    val success: String
)
