/*
 * Groups four vehicle class fields, all non-null Strings, compared by value.
 */
package com.norbevel.norbevel.model

data class VEHICLECLASSDETAILS(
    val COLORCODE: String,
    val VEHICLEID: String,
    val VEHICLETYPE: String,
    val VEHICLEWEIGHTDESC: String
)
