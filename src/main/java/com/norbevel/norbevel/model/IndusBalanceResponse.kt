/*
 * Wraps the balance payload in one data property, which must be non-null.
 */
package com.norbevel.norbevel.model

data class IndusBalanceResponse(
    val data: IndusBalanceData
)
