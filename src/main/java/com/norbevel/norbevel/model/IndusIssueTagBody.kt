/*
 * Holds the values for issuing a tag (vehicle, amounts, contact, OTP and base64 RC book images);
 * only the two image fields may be null.
 */
package com.norbevel.norbevel.model

data class IndusIssueTagBody(
    val barcode: String,
    val cardCost: Int,
    val commercialVehicle: String,
    val documentNumber: String,
    val flag: String,
    val hd: HdX,
    val minimumTopupAmount: Int,
    val mobileNumber: String,
    val npciClassId: Int,
    val otp: String,
    val rcBookBackSideImageBase64: String?,
    val rcBookFrontSideImageBase64: String?,
    val securityDepositAmount: Int,
    val totalAmount: Int,
    val vehicleClassId: Int,
    val vehicleOrChassisNumber: String
)
