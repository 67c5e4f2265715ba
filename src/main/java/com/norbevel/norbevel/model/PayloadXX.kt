/*
 * Groups a vehicle list with a mobile number and request fields; requestId is an Int here.
 */
package com.norbevel.norbevel.model

data class PayloadXX(
    val chkSm: String,
    val mobileNo: String,
    val reqTime: String,
    val requestId: Int,
    val vehicles: List<VehicleXX>
)
