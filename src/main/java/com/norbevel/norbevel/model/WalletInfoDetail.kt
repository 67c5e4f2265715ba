package com.norbevel.norbevel.model

/**
 * WalletBalance is a String and must be parsed before any arithmetic.
 */
data class WalletInfoDetail(
    val CustomerID: String,
    val CustomerType: String,
    val EmailID: String,
    val KycStatus: String,
    val MobileNo: String,
    val Name: String,
    val WalletBalance: String,
    val kycRemarks: String
)
