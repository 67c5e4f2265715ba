/*
 * Carries one recharge: entity, transaction id, whole-number amount and target tag.
 */
package com.norbevel.norbevel.model

data class IdfcRechargeRequest(
    val entityId : String,
    val txnId : String,
    val rechargeAmount : Int,
    val tagId : String
)
