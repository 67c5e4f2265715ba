package com.selviLix.android.api.v3.data

/** One reading of a booking's charging log. */
data class BookingLog(
    val current: Float,
    val voltage: Float,
    val timestamp: String,
    val energy: Float
)
