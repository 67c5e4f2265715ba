/*
 * Immutable record of onboarding details: agent and user ids, branch and referral codes,
 * coordinates as doubles, and flags held as strings.
 */
package com.norbevel.norbevel.model

data class HdXXX(
    val agentId: String,
    val branchCode: String,
    val cch: String,
    val commercialVehicle: String,
    val hdOnboardRecordId: Int,
    val hdUserId: String,
    val isAgent: String,
    val latitude: Double,
    val longitude: Double,
    val referralCode: String,
    val tvc: String
)
