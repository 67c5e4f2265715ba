/*
 * Holds one vehicle check result; only the error fields and the vehicle detail list are nullable.
 */
package com.norbevel.norbevel.model

data class KotakVerifyVehicleData(
    val ERRORCODE: String?,
    val ERRORDESC: String?,
    val NPCIVehicleDetails: List<NPCIVehicleDetail>?,
    val REQID: String,
    val RESPONSECODE: String,
    val STATUS: String,
    val VEHICLE_BLACKLISTED: String,
    val VEHICLE_ALREADY_REGISTERED: String
)
