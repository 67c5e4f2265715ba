/*
 * Holds a user's balance as a Double alongside identity, contact, registration and vendor strings.
 */
package com.norbevel.norbevel.model

data class WalletBalanceData(
    val amount: Double,
    val email: String,
    val firstName: String,
    val lastName: String,
    val phoneNumber: String,
    val registerat: String,
    val source: String,
    val userid: String,
    val vendorId: String
)
