/*
 * Gson-mapped reply listing chargers, where the JSON "data" array fills the chargers list of
 * ChargersModel.ChargerData.
 */
package com.selviLix.android.api.v3.data

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class GetAllChargers(
    @SerializedName("status")
    val status: Int,
    @SerializedName("data")
    val chargers: List<ChargersModel.ChargerData> = ArrayList(),
    @SerializedName("message")
    val message: String
)
