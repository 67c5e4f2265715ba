/*
 * Holds three required, non-null strings, resCode, resMsg and txnNo, none with defaults.
 */
package com.norbevel.norbevel.model

data class FastagActivationOtpData(
    val resCode: String,
    val resMsg: String,
    val txnNo: String
)
