/*
 * Wraps KotakRegisterVehicleData entries with status strings; only MESSAGE may be null.
 */
package com.norbevel.norbevel.model

data class KotakRegisterVehicleResponse(
    val TAG_ACTIVATION_STATUS: String,
    val UPDATED_AT_HD: String,
    val MESSAGE: String?,
    val data: List<KotakRegisterVehicleData>,
    val status: String
)
