/*
 * Gson fills status and message, and puts the JSON "data" object into bookingInternal.
 */
package com.selviLix.android.data

import com.google.gson.annotations.SerializedName

data class BookChargerData(
    @SerializedName("status") val status: Int,
    @SerializedName("data") val bookingInternal: BookingData,
    @SerializedName("message") val message: String
)
