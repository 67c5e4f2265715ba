/*
 * Stores the given booking data as the activity's current booking for the other coroutines here to
 * read.
 */
package com.selviLix.android.ui.activities

import com.selviLix.android.data.BookingData
import kotlinx.coroutines.coroutineScope

suspend fun setBookingCoroutine(chargerControlActivity: ChargerControlActivity, bookingData: BookingData) = coroutineScope<Unit> {
    chargerControlActivity.bookingObj = bookingData
}
