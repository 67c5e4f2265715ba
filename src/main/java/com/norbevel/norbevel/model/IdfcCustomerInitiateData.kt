/*
 * Bundles four strings with two lists, one of ExistingCustomer and one of VehicleX.
 */
package com.norbevel.norbevel.model

data class IdfcCustomerInitiateData(
    val existingCustomer: List<ExistingCustomer>,
    val journeyId: String,
    val requestId: String,
    val resCd: String,
    val resMsg: String,
    val vehicles: List<VehicleX>
)
