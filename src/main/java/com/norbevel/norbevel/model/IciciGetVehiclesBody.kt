/*
 * Holds only a customer id, with data-class equality and copy.
 */
package com.norbevel.norbevel.model

data class IciciGetVehiclesBody(
    val customerId: Int
)
