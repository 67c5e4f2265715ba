package com.norbevel.norbevel.model

/**
 * All four properties are non-null, and the status fields are strings rather than numbers.
 */
data class IndusBalanceData(
    val Status: String,
    val StatusCode: String,
    val WalletInfoDetails: List<WalletInfoDetail>,
    val TagInfo: List<TagInfo>
)
