/*
 * Holds an Int tag account number, an Int toll balance and a vehicle number.
 */
package com.norbevel.norbevel.model

data class VehicleXXXX(
    val TagAccountNumber: Int,
    val TollBalance: Int,
    val VehicleNumber: String
)
