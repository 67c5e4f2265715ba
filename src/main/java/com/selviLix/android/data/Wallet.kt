/*
 * Customer wallet record holding identifiers, a timestamp and the balance as a Double.
 */
package com.selviLix.android.data

data class Wallet(
    val customerId: String,
    val _id: String,
    val id: String,
    val timestamp: String,
    val v: Int,
    val walletBalance: Double
)
