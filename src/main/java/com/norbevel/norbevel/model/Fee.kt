/*
 * Read-only fee entry: its three fares are Strings and toll_id is an Int.
 */
package com.norbevel.norbevel.model

data class Fee(
    val id: Int,
    val monthly: String,
    val name: String,
    val returnfare: String,
    val single: String,
    val toll_id: Int
)
