/*
 * Pairs an agentId with a referralCode; data-class equality compares both strings.
 */
package com.norbevel.norbevel.model

data class Hd(
    val agentId: String,
    val referralCode: String
)
