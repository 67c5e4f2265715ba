/*
 * Pairs a biller id with a vehicle number, both held as mutable vars.
 */
package com.norbevel.norbevel.model

data class BbpsBalanceRequestBody(
    var billerId: String,
    var vehicleNumber: String
)
