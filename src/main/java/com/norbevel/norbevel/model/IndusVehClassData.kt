package com.norbevel.norbevel.model

/**
 * Vehicle class result with status and status code held as strings.
 */
data class IndusVehClassData(
    val Status: String,
    val StatusCode: String,
    val VehicleClassDetails: List<VehicleClassDetail>
)
