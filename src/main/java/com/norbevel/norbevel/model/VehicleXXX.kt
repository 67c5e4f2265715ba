/*
 * Holds a vehicle record whose Any-typed chassisNumber and serialNumber compare by runtime equals.
 */
package com.norbevel.norbevel.model

data class VehicleXXX(
    val chassisNumber: Any,
    val createdAt: String,
    val flag: String,
    val hdRecordId: String,
    val serialNumber: Any,
    val state: String,
    val vehicleClass: String,
    val vehicleNumber: String,
    val tagAccountNumber: Int
)
