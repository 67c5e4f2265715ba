/*
 * Holds customer, journey and result strings plus a MutableList of vehicle details that any holder
 * can change in place.
 */
package com.norbevel.norbevel.model

data class IdfcV4VerifyOtpData(
    val custId: String,
    val custName: String,
    val gender: String,
    val journeyId: String,
    val onboardType: String,
    val requestId: String,
    val resCode: String,
    val resMsg: String,
    val vehicleDetailResponse: MutableList<VehicleDetailResponse>,
)
