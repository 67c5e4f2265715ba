/*
 * Holds ten string fields for one tagId, which here is a single string rather than
 * IdfcBalanceRequest's list.
 */
package com.norbevel.norbevel.model

data class IdfcBalanceResponse(
    val entityId: String,
    val tagId: String,
    val vehClass: String,
    val vehDesc: String,
    val resCode: String,
    val resMsg: String,
    val availableBalance: String,
    val name: String,
    val status: String,
    val dateTime: String
)
