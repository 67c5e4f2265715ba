/*
 * Immutable vehicle record whose flags and registration date are kept as plain strings, not
 * booleans or dates.
 */
package com.norbevel.norbevel.model

data class Data(
    val cch: List<String>,
    val chassisNo: String,
    val engineNo: String,
    val isIssuanceAllowed: String,
    val isVahanVerified: String,
    val regDate: String,
    val stateCode: String,
    val statusCode: String,
    val statusMsg: String,
    val tvc: String,
    val vehicleColor: String,
    val vehicleMakeModel: String,
    val vrn: String
)
