/*
 * Holds one verification record; ERRORDESC and NPCIVehicleDetails may be null, and ERRORCODE is
 * untyped Any.
 */
package com.norbevel.norbevel.model

data class VrnVerifyKotakData(
    val ERRORCODE: Any,
    val ERRORDESC: String?,
    val NPCIVehicleDetails: List<NPCIVehicleDetailX>?,
    val REQID: String,
    val RESPONSECODE: String,
    val STATUS: String,
    val VEHICLE_ALREADY_REGISTERED: String,
    val VEHICLE_BLACKLISTED: String
)
