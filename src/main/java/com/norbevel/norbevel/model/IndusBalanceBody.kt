/*
 * Carries one mobileNumber string, the same shape as IndusActivationRequestOtpBody.
 */
package com.norbevel.norbevel.model

data class IndusBalanceBody(
    val mobileNumber: String
)
