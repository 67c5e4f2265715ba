/*
 * Wraps payment status data with a message and a string success flag.
 */
package com.norbevel.norbevel.model

data class CfPaymentStatusResponse(
    val `data`: CfPaymentStatusData,
    val message: String,
    val success: String
)
