/*
 * Wraps IdfcTagBalanceData with message, security deposit and success, the last three as strings.
 */
package com.norbevel.norbevel.model

data class IdfcTagBalanceResponse(
    val data: IdfcTagBalanceData,
    val message: String,
    val security_deposit: String,
    val success: String
)
