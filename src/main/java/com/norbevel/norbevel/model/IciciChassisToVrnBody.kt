/*
 * Immutable data class bundling a vehicle's chassis, engine, registration, tag account and VIN
 * values with customer and mobile details.
 */
package com.norbevel.norbevel.model

data class IciciChassisToVrnBody(
    val chassisNumber: String,
    val customerId: Int,
    val engineNumber: String,
    val mobileNumber: String,
    val rcBookFrontSideImageBase64: String,
    val rcNumber: String,
    val tagAccountNumber: Int,
    val vehicleNumber: String,
    val vin: String
)
