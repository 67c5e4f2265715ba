/*
 * All recharge result fields, amounts included, are kept as strings.
 */
package com.norbevel.norbevel.model

data class DoRechargeIdfcModel(
    val availableBal: String,
    val entityId: String,
    val rechargeAmount: String,
    val resCode: String,
    val resMsg: String,
    val tagId: String,
    val txnId: String
)
