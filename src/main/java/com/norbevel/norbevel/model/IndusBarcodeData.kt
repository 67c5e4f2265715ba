/*
 * Pairs an agent ID with a list of ItemX entries.
 */
package com.norbevel.norbevel.model

data class IndusBarcodeData(
    val agentId: String,
    val items : List<ItemX>
)
