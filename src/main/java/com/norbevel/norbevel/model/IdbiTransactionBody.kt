/*
 * Groups flag, mobileNumber and vehicleOrChassisNumber as three non-null strings in one value.
 */
package com.norbevel.norbevel.model

data class IdbiTransactionBody(
    val flag: String,
    val mobileNumber: String,
    val vehicleOrChassisNumber: String
)
