/*
 * Pairs a mobile number with a vehicle number, both as plain strings.
 */
package com.norbevel.norbevel.model

data class SbiStatusCheckBody(
    val mobileNumber: String,
    val vehicleNumber: String
)
