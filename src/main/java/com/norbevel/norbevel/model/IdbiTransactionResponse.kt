/*
 * Wraps a list of IdbiTransactionData under data; the list itself is non-null.
 */
package com.norbevel.norbevel.model

data class IdbiTransactionResponse(
    val data: List<IdbiTransactionData>
)
