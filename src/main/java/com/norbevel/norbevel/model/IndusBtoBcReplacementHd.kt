/*
 * Nested as hd inside IndusBtoBcReplacementBody; all six fields are non-null, and hdRecordId is
 * the only Int.
 */
package com.norbevel.norbevel.model

data class IndusBtoBcReplacementHd(
    val agentId: String,
    val chargeBoreBy: String,
    val commercialVehicle: String,
    val hdRecordId: Int,
    val rzPaymentId: String,
    val vehicleNumber: String
)
