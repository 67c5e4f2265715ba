package com.norbevel.norbevel.model

/**
 * VehicleInfo is a non-null list; inHD alone starts lower-case among these fields.
 */
data class IndusTagActivationData(
    val MobileNo: String, val OrderNo: String, val Status: String,
    val StatusCode: String, val VehicleInfo: List<VehicleInfo>, val inHD: Boolean
)
