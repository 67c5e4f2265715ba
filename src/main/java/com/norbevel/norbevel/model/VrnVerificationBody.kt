/*
 * Pairs a vehicleNumber with a dataSource string, and both are required.
 */
package com.norbevel.norbevel.model

data class VrnVerificationBody(
    val dataSource: String,
    val vehicleNumber: String
)
