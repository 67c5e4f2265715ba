/*
 * Wraps a single non-null BalanceInfo under the data property.
 */
package com.norbevel.norbevel.model

data class IciciBalanceResponse(
    val data: BalanceInfo
)
