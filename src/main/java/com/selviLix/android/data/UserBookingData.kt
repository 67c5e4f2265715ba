/*
 * Gson maps a response's status, message and "data" array, exposed as bookingInternals, into this
 * holder.
 */
package com.selviLix.android.data

import com.google.gson.annotations.SerializedName

data class UserBookingData(
    @SerializedName("status")
    val status: Int,
    @SerializedName("data")
    val bookingInternals: List<BookingData> = emptyList(),
    @SerializedName("message")
    val message: String
)
