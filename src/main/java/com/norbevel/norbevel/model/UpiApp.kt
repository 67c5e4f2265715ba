package com.norbevel.norbevel.model

/**
 * Equality compares all three fields, so matching packageName alone doesn't make entries equal.
 */
data class UpiApp(
    val appName: String,
    val packageName: String,
    val icon: Int // Resource ID for the app's icon
)
