/*
 * Unlike the top-up and transaction replies, the payload here is a list.
 */
package com.norbevel.norbevel.model

data class KotakVehicleClassesResponse(
    val data: List<KotakVehicleClassesData>,
    val status: String
)
