/*
 * Gson model pairing a nullable charger booking with nullable charger details.
 */
package com.selviLix.android.data

import com.google.gson.annotations.SerializedName

data class EarningInternal(
    @SerializedName("booking")
    var booking: ChargerBooking?,
    @SerializedName("chargerDetails")
    var chargerDetails:ChargerDetails?
)
