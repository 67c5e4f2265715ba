/*
 * Pairs a string success field and a message with one ValidateReferralDataModel payload.
 */
package com.norbevel.norbevel.model

data class ValidateReferralAndVehicleClassResponse(
    val success:String,
    val message:String,
    val data: ValidateReferralDataModel
)
