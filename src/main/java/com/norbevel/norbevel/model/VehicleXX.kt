/*
 * Like VehicleX without the status fields, but with sno typed as Int.
 */
package com.norbevel.norbevel.model

data class VehicleXX(
    val chassis: String,
    val sno: Int,
    val vrn: String
)
