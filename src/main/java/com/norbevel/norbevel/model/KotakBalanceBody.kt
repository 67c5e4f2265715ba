/*
 * Wraps a single non-null MOBILENUMBER string as an immutable payload.
 */
package com.norbevel.norbevel.model

data class KotakBalanceBody(
    val MOBILENUMBER: String
)
