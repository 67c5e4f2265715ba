/*
 * Wraps a single mobileNumber string; no format or length check happens here.
 */
package com.norbevel.norbevel.model

data class IndusActivationRequestOtpBody(
    val mobileNumber: String
)
