package com.norbevel.norbevel.model

/**
 * Fees, amounts and the issuance date are plain text; parse them before any arithmetic or date
 * comparison.
 */
data class TagInfo(
    val ChassisNumber: String,
    val ClosingRequestRemark: String,
    val IssuanceDate: String,
    val JoiningFee: String,
    val MinAmount: String,
    val NPCIClassID: String,
    val RegisteredType: String,
    val RemarksForUnRegisteredVRN: String,
    val SecurityDeposit: String,
    val SerialNo: String,
    val Status: String,
    val StatusCode: String,
    val TagAccountNo: String,
    val TagID: String,
    val VRN: String,
    val VehicleClassDescription: String,
    val VehicleClassID: String,
    val VehicleType: String
)
