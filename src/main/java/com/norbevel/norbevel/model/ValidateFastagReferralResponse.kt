/*
 * Pairs a string success field and a message with one ValidateFastagReferralModel payload.
 */
package com.norbevel.norbevel.model

data class ValidateFastagReferralResponse(
    val success:String,
    val message:String,
    val data: ValidateFastagReferralModel
)
