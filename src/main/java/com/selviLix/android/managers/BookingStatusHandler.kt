/*
 * Stores a fetched booking on the manager and tells listeners whether its payment is done or
 * pending.
 */
package com.selviLix.android.managers

import com.selviLix.android.BoltUser
import com.selviLix.android.data.BookingData
import com.selviLix.android.data.BookingInternal
import com.selviLix.android.R

internal class BookingStatusHandler(private val data: BookingData?, private val manager: BookingManager, private val user: BoltUser) {

    suspend operator fun invoke() {
        // Null data does nothing; otherwise the booking is stored before the status check, so it
        // is kept even when no listener is told.
        data?.let { bookingData ->
            manager.bookingInternal = bookingData.booking
            // Completed payment reports success to listeners and then opens the charger screen;
            // pending payment instead reports the payable amount.
            if (manager.isPaymentCompleted(bookingData.booking.paymentStatus)) {
                manager.callbacks.forEach { listener ->
                    listener.onBookingSuccessful()
                }
                manager.openChargerScreen(bookingData, user.apiToken, user.context)
            } else if (bookingData.booking.paymentStatus == BookingInternal.STATUS.PAYMENT_PENDING.name) {
                manager.callbacks.forEach { listener ->
                    listener.onPaymentPending(user.context.getString(R.string.payment_failed), manager.payableAmount)
                }
            }
        }
    }
}
