package com.norbevel.norbevel.model

/**
 * Only TransactionId and OnboardType are nullable; every other field is non-null.
 */
data class IndusRequestOtpData(
    val Status: String, val StatusCode: String, val TransactionId: String?,
    val OnboardType: String?, val HdRecordId: Int
)
