package com.norbevel.norbevel.model

/**
 * Every field is a non-null String with no default, so each must be supplied when building the
 * model.
 */
data class FastagChassisIssueModel(
    val chkSm: String,
    val entityId: String,
    val requestId: String,
    val action: String,
    val custId: String,
    val product: String,
    val tvc: String,
    val cch: String,
    val vehicleRegAvlbl: String,
    val tagId: String,
    val barcode: String,
    val chasisNo: String,
    val engineNo: String,
    val vehicleMakeModel: String,
    val vehicleColor: String,
    val regDate: String,
    val initial: String,
    val commVeh: String
)
