/*
 * Pairs a PINCODE with an AGENTID, both held as plain strings.
 */
package com.norbevel.norbevel.model

data class KotakGetStateBody(
    val PINCODE: String,
    val AGENTID: String,
)
