/*
 * Holds three required strings, BANKID, INPUT and INPUTTYPE, with their upper-case names as they
 * stand.
 */
package com.norbevel.norbevel.model

data class VrnVerifyKotakBody(
    val BANKID: String,
    val INPUT: String,
    val INPUTTYPE: String
)
