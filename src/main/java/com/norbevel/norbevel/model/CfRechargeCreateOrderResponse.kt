/*
 * Pairs recharge order data with a message and a success value held as a String.
 */
package com.norbevel.norbevel.model

data class CfRechargeCreateOrderResponse(
    val data: CfRechargeCreateOrderData,
    val message: String,
    val success: String
)
