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
) {
    // Kotlin callers read these names (the Java-bean style of the fields above).
    @get:JvmName("alias_customerID") val customerID get() = CustomerID
    @get:JvmName("alias_walletBalance") val walletBalance get() = WalletBalance
}
