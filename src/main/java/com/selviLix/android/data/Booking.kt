/*
 * A parcelable booking record that pairs a BoltCharger with its timing, status, energy, payment
 * and feedback details.
 */
package com.selviLix.android.data

import android.os.Parcelable
import com.selviLix.android.api.v3.data.BoltCharger
import kotlinx.parcelize.Parcelize

@Parcelize
data class Booking(
    val id: String,
    val charger: BoltCharger,
    val bookingTime: String,
    val bookingStatus: String,
    val bookingType: String?,
    val bookingStart: String,
    val bookingEnd: String,
    val energyConsumed: Float = 0.00f,
    val bookingDuration: Double,
    val amount: Float,
    val paymentStatus: String,
    val transactionId: String,
    var userFeedback: Boolean,
    var userRating: Int? = 0
) : Parcelable
