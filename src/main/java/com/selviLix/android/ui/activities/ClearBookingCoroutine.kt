/*
 * Stores the given booking data as the activity's current booking, replacing whatever it held.
 */
package com.selviLix.android.ui.activities

import com.selviLix.android.data.BookingData
import kotlinx.coroutines.coroutineScope

suspend fun clearBookingCoroutine(chargerControlActivity: ChargerControlActivity, bookingData: BookingData) = coroutineScope<Unit> {
    chargerControlActivity.bookingObj = bookingData
}
