/*
 * Wraps CfRechargeCheckStatusData with a message and a success flag kept as a String.
 */
package com.norbevel.norbevel.model

data class RechargeCheckStatusResponse(
    val data: CfRechargeCheckStatusData,
    val message: String,
    val success: String
)
