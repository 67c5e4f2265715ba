/*
 * Holds a name with two Int intervals, one in kilometres, one in months.
 */
package com.norbevel.norbevel.model.vehicle_service

data class MasterServicesData(
    val intervalInKms: Int,
    val intervalInMonths: Int,
    val name: String
)
