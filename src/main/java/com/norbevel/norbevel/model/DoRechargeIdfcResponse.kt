/*
 * Wraps a recharge result with a message and string success flag.
 */
package com.norbevel.norbevel.model

data class DoRechargeIdfcResponse(
    val data: DoRechargeIdfcModel,
    val message: String,
    val success: String
)
