/*
 * Holds a tag's balance details; every field, even balance and time, is a String.
 */
package com.norbevel.norbevel.model

data class IdfcTagBalanceData(
    val availableBal: String,
    val dateTime: String,
    val name: String,
    val resCode: String,
    val resMsg: String,
    val status: String,
    val tagId: String,
    val vehClass: String,
    val vrn: String
)
