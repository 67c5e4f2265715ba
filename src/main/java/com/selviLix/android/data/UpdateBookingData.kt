package com.selviLix.android.data

import com.google.gson.annotations.SerializedName

/** Reply of charger/{bookingId}/updateBooking. */
data class UpdateBookingData(
    @SerializedName("status") val status: Int,
    @SerializedName("message") val message: String?,
    @SerializedName("data") val bookingInternal: BookingInternal?
)
