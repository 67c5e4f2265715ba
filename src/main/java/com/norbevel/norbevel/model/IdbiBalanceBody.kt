/*
 * Holds a flag, a mobile number and a vehicle-or-chassis identifier, all as strings.
 */
package com.norbevel.norbevel.model

data class IdbiBalanceBody(
    val flag: String,
    val mobileNumber: String,
    val vehicleOrChassisNumber: String
)
