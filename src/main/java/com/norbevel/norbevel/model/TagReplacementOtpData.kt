/*
 * Carries a result code, message and transaction number, all as strings.
 */
package com.norbevel.norbevel.model

data class TagReplacementOtpData(
    val resCode: String,
    val resMsg: String,
    val txnNo: String
)
