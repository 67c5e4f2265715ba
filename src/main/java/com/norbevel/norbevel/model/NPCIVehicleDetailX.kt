/*
 * Vehicle record with the same fields as NPCIVehicleDetail plus BANKNAME.
 */
package com.norbevel.norbevel.model

data class NPCIVehicleDetailX(
    val BANKID: String,
    val COMVEHICLE: String,
    val EXCCODE: String,
    val ISSUEDATE: String,
    val REGNUMBER: String,
    val RESDTSTAMP: String,
    val TAGID: String,
    val TAGSTATUS: String,
    val BANKNAME: String,
    val TID: String,
    val VEHICLECLASS: String
)
