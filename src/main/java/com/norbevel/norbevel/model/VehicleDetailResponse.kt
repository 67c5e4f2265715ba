/*
 * Holds one vehicle's registration details as Strings plus a cch list; flag-like fields such as
 * isIssuanceAllowed are text, not Boolean.
 */
package com.norbevel.norbevel.model

data class VehicleDetailResponse(
        val cch: List<String>,
        val chassisNo: String,
    val engineNo: String,
    val isIssuanceAllowed: String,
    val isVahanVerified: String,
    val regDate: String,
    val regNo: String,
    val tvc: String,
    val vehicleColor: String,
    val vehicleMakeModel: String,
    val vehicleRegAvlbl: String


)
