package com.norbevel.norbevel.model

/**
 * Model class representing the vehicle class detail.
 */
data class VehicleClassDetail(
    val Amount: String,
    val CardCost: String,
    val SecurityDeposit: String,
    val VehicleClassID: String,
    val VehicleID: String,
    val VehicleType: String
)
