/*
 * Pairs a non-null agent ID with a non-null customer type string.
 */
package com.norbevel.norbevel.model

data class WaiverCodeBody(
    val AGENTID: String,
    val CUSTOMERTYPE: String
)
