/*
 * Reports a recharge status update as an integer error code, message and textual success value.
 */
package com.norbevel.norbevel.model

data class UpdateRechargeStatusResponse (
    val error_code: Int,
    val message: String,
    val success: String
)
