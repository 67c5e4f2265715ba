package com.norbevel.norbevel.model

/**
 * All four properties are non-null, and the status fields are strings rather than numbers.
 */
data class IndusBalanceData(
    val Status: String,
    val StatusCode: String,
    val WalletInfoDetails: List<WalletInfoDetail>,
    val TagInfo: List<TagInfo>
) {
    // Kotlin callers read these names (the Java-bean style of the fields above).
    @get:JvmName("alias_status") val status get() = Status
    @get:JvmName("alias_statusCode") val statusCode get() = StatusCode
    @get:JvmName("alias_walletInfoDetails") val walletInfoDetails get() = WalletInfoDetails
    @get:JvmName("alias_tagInfo") val tagInfo get() = TagInfo
}
