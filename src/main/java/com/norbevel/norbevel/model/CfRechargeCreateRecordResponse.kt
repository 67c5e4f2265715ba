/*
 * Pairs created record data with a message and a success value held as a String.
 */
package com.norbevel.norbevel.model

data class CfRechargeCreateRecordResponse(
    val data: CfRechargeCreateRecordData,
    val message: String,
    val success: String
)
