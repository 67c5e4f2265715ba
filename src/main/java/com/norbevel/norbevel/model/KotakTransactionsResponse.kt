/*
 * Pairs a status string with exactly one KotakTransactionsResponseItem, not a list.
 */
package com.norbevel.norbevel.model

data class KotakTransactionsResponse(
    val status: String,
    val data: KotakTransactionsResponseItem

)
