/*
 * Holds a response code, a status, and the vehicle class detail entries.
 */
package com.norbevel.norbevel.model

data class KotakVehicleClassesData(
    val RESPONSECODE: String,
    val STATUS: String,
    val VEHICLECLASSDETAILS: List<VEHICLECLASSDETAILS>
)
