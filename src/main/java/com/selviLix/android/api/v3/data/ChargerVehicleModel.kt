/*
 * The nested class shares the outer class's name, so the data list here holds the nested type.
 * From outside the file that type is written ChargerVehicleModel.ChargerVehicleModel.
 */
package com.selviLix.android.api.v3.data

import com.google.gson.annotations.SerializedName

/** Reply of vehicles: the vehicles a charger serves. */
data class ChargerVehicleModel(
    @SerializedName("status") val status: Int,
    @SerializedName("message") val message: String,
    @SerializedName("data") val data: ArrayList<ChargerVehicleModel>?
) {
    data class ChargerVehicleModel(
        @SerializedName("id") val id: String?,
        @SerializedName("name") val name: String?,
        @SerializedName("type") val type: String?
    )
}
