/*
 * Wraps a TransactionLimits value under a single non-null data field.
 */
package com.norbevel.norbevel.model

data class IndusRechargeLimitResponse(
    val data: TransactionLimits
)
