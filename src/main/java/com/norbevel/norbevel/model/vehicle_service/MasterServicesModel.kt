/*
 * Wraps a non-null list of MasterServicesData entries in one data field.
 */
package com.norbevel.norbevel.model.vehicle_service

data class MasterServicesModel(
    val data: List<MasterServicesData>
)
