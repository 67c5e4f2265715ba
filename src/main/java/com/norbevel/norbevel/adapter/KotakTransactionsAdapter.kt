package com.norbevel.norbevel.adapter

/**
 * Position 0 is the DEBIT tab and 1 is CREDIT. Reordering swaps which title each position shows.
 */
private val TAB_TITLES = arrayOf(
    "DEBIT",
    "CREDIT"
)
