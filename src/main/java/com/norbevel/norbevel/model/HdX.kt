/*
 * Holds agent and location details, with coordinates as Double, hdRecordId as Long and isAgent
 * kept as text.
 */
package com.norbevel.norbevel.model

data class HdX(
    val agentId: String,
    val hdUserId: String,
    val isAgent: String,
    val latitude: Double,
    val longitude: Double,
    val referralCode: String,
    val hdRecordId: Long,
    val cch: String,
    val tvc: String
)
