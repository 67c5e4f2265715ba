package com.selviLix.android.data

import com.google.gson.annotations.SerializedName

/** Reply of charger/{bookingId}/logs. */
data class UploadLogsResponse(
    @SerializedName("status") val status: Int,
    @SerializedName("message") val message: String?
)
