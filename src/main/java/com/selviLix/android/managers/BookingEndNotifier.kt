package com.selviLix.android.managers

import com.selviLix.android.data.BookingData
import kotlinx.coroutines.delay

internal class BookingEndNotifier(
    private val manager: BookingManager,
    private val booking: () -> BookingData
) {

    /**
     * The supplier and mapper run again for each listener, not once for all.
     */
    suspend operator fun invoke() {
        delay(500)
        // The booking is read only after the delay, so later updates are seen.
        manager.callbacks.forEach { listener ->
            listener.onBookingEnded(manager.bookingNetworkMapper(booking()))
        }
    }
}
