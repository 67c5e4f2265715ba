/*
 * Wraps a single IciciFetchVehiclesData in one data property and nothing else.
 */
package com.norbevel.norbevel.model

data class IciciFetchVehiclesResponse(
    val data: IciciFetchVehiclesData
)
