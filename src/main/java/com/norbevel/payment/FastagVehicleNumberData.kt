/*
 * Pairs a vehicle number with its biller's name and id as a Gson-mapped model.
 */
package com.norbevel.payment

import com.google.gson.annotations.SerializedName

data class FastagVehicleNumberData(
    @SerializedName("vehicleNumber")
    val vehicleNumber: String,
    @SerializedName("billerName")
    val billerName: String,
    @SerializedName("billerId")
    val billerId: String
)
