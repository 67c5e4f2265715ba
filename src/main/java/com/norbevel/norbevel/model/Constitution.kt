/*
 * Pairs an integer TypeID with its text TypeValue in one immutable record.
 */
package com.norbevel.norbevel.model

data class Constitution(
    val TypeID: Int,
    val TypeValue: String
)
