/*
 * Carries one page of a customer's vehicles as VehicleXXXX entries, along with page and vehicle
 * counts, a success flag and message strings.
 */
package com.norbevel.norbevel.model

data class IciciFetchVehiclesData(
    val CurrentPageNumber: Int,
    val CustomerId: Int,
    val CustomerName: String,
    val IsOneWallet: Boolean,
    val IsSuccess: Boolean,
    val Messages: List<String>,
    val TotalPages: Int,
    val TotalVehicles: Int,
    val Vehicles: List<VehicleXXXX>,
    val VehiclesInCurrentPage: Int
)
