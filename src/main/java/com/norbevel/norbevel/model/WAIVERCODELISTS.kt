/*
 * Carries a single non-null PROMOCODE string and nothing else.
 */
package com.norbevel.norbevel.model

data class WAIVERCODELISTS(
    val PROMOCODE: String
)
