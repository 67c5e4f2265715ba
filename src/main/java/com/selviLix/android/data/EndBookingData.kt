/*
 * Gson envelope holding a status code and one non-null BookingInternal.
 */
package com.selviLix.android.data

import com.google.gson.annotations.SerializedName

data class EndBookingData(
    @SerializedName("status")
    val status: Int,
    @SerializedName("data")
    val bookingInternal: BookingInternal
)
