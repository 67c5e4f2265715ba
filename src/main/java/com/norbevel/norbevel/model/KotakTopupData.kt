/*
 * Holds a top-up's outcome as three strings: payment status, gateway client and recharge status.
 */
package com.norbevel.norbevel.model

data class KotakTopupData(
    val paymentStatus: String,
    val pgClient: String,
    val rechargeStatus: String
)
