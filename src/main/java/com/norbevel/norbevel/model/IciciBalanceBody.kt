/*
 * Balance request fields, all held as non-null Strings.
 */
package com.norbevel.norbevel.model

data class IciciBalanceBody(
    val flag: String,
    val mobileNumber: String,
    val vehicleOrChassisNumber: String
)
