/*
 * Immutable request data for a tag replacement: old and new tag serials and IDs, vehicle, mobile
 * and account numbers, an OTP, tag cost and base64 RC book images, with IndusBtoBcReplacementHd
 * nested as hd.
 */
package com.norbevel.norbevel.model

/**
 * Only rcBookRearSideImageBase64 and replacementTagId may be null; every other field must be
 * supplied.
 */
data class IndusBtoBcReplacementBody(
    val documentNumber: String,
    val hd: IndusBtoBcReplacementHd,
    val mobileNumber: String,
    val oldSerialNumber: String,
    val oldTagId: String,
    val otp: String,
    val rcBookFrontSideImageBase64: String,
    val rcBookRearSideImageBase64: String?,
    val reason: String,
    val replacementSerialNumber: String,
    val replacementTagId: String?,
    val tagAccountNumber: String,
    val tagCost: Int,
    val vehicleNumber: String
)
