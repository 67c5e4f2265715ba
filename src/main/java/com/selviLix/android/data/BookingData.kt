/*
 * Gson fills this booking payload with the BookingInternal record, a status code and the charger's
 * ChargersModel.ChargerData read from the "chargerDetails" key.
 */
package com.selviLix.android.data

import com.selviLix.android.api.v3.data.ChargersModel
import com.google.gson.annotations.SerializedName

data class BookingData(
    @SerializedName("booking") val booking: BookingInternal,
    @SerializedName("status") val status: Int,
    @SerializedName("chargerDetails") val chargerDetails: ChargersModel.ChargerData
)
