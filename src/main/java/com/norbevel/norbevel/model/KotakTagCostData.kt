/*
 * Holds one vehicle class's tag costs, with every amount and code kept as a string.
 */
package com.norbevel.norbevel.model

data class KotakTagCostData(
    val CARDCOST: String,
    val FIRSTTIMELOAD: String,
    val RESPONSECODE: String,
    val SECURITYDEPOSIT: String,
    val STATUS: String,
    val VEHICLECLASS: String,
    val VEHICLEID: String
)
