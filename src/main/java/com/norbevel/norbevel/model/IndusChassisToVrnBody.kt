/*
 * Groups a tag ID, mobile and vehicle numbers with four non-null base64 images of the RC book and
 * the vehicle.
 */
package com.norbevel.norbevel.model

data class IndusChassisToVrnBody(
    val mobileNumber: String,
    val rcBookBackSideImageBase64: String,
    val rcBookFrontSideImageBase64: String,
    val vehicleFrontImageBase64: String,
    val vehicleSideImageBase64: String,
    val tagId: String,
    val vehicleNumber: String
)
