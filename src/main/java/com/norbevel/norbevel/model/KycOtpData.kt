package com.norbevel.norbevel.model

// 🚀 OTP Data
data class KycOtpData(
    val resCode: String,
    val resMsg: String,
    val txnNo: String
)
