/*
 * Nests a KotakBalanceData value under data, next to a status string.
 */
package com.norbevel.norbevel.model

data class KotakBalanceResponse(
    val data: KotakBalanceData,
    val status: String
)
