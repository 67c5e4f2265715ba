package com.norbevel.norbevel.model

/**
 * Only TransactionId and OnboardType are nullable; every other field is non-null.
 */
data class IndusRequestOtpData(
    val Status: String, val StatusCode: String, val TransactionId: String?,
    val OnboardType: String?, val HdRecordId: Int
) {
    // Kotlin callers read these names (the Java-bean style of the fields above).
    @get:JvmName("alias_status") val status get() = Status
    @get:JvmName("alias_statusCode") val statusCode get() = StatusCode
    @get:JvmName("alias_transactionId") val transactionId get() = TransactionId
    @get:JvmName("alias_onboardType") val onboardType get() = OnboardType
    @get:JvmName("alias_hdRecordId") val hdRecordId get() = HdRecordId
}
