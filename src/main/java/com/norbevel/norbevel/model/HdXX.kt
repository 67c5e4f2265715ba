/*
 * Immutable record of agent, vehicle number, integer record id and payment id.
 */
package com.norbevel.norbevel.model

data class HdXX(
    val agentId: String,
    val chargeBoreBy: String,
    val vehicleNumber: String,
    val hdRecordId: Int,
    val rzPaymentId: String
)
