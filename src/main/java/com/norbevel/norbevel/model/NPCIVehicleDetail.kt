/*
 * Holds one vehicle record as ten non-null string fields; as a data class, it compares by value.
 */
package com.norbevel.norbevel.model

data class NPCIVehicleDetail(
    val BANKID: String,
    val COMVEHICLE: String,
    val EXCCODE: String,
    val ISSUEDATE: String,
    val REGNUMBER: String,
    val RESDTSTAMP: String,
    val TAGID: String,
    val TAGSTATUS: String,
    val TID: String,
    val VEHICLECLASS: String
)
