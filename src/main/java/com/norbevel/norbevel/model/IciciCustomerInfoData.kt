/*
 * Holds one customer's identifiers, mobile number and a list of VehicleXXX entries.
 */
package com.norbevel.norbevel.model

data class IciciCustomerInfoData(
    val customerId: Int,
    val hdRecordId: String,
    val mobileNumber: String,
    val retailerId: Int,
    val vehicles: List<VehicleXXX>
)
