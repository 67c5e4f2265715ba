package com.norbevel.norbevel.model

/**
 * All twenty fields are non-null Strings, even flags like commVeh and dates like regDate, so every
 * value must be given as text.
 */
data class FastagImmediateIssueModel(
    val chkSm: String,
    val entityId: String,
    val requestId: String,
    val action: String,
    val custId: String,
    val product: String,
    val tvc: String,
    val cch: String,
    val vehicleRegAvlbl: String,
    val vrn: String,
    val tagId: String,
    val barcode: String,
    val chasisNo: String,
    val engineNo: String,
    val vehicleMakeModel: String,
    val vehicleColor: String,
    val regDate: String,
    val initial: String,
    val commVeh: String,
    val mobileNo: String
)
