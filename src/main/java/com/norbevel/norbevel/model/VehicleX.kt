/*
 * Holds five string fields for a vehicle; generated equality compares all five.
 */
package com.norbevel.norbevel.model

data class VehicleX(
    val chassis: String,
    val isTagIssuanceAllowed: String,
    val sno: String,
    val status: String,
    val vrn: String
)
