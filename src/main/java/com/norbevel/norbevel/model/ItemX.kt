/*
 * Pairs an item status string with its serial number as an immutable record.
 */
package com.norbevel.norbevel.model

data class ItemX(
    val itemStatus: String,
    val serialNumber: String
)
