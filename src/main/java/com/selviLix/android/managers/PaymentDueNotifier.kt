package com.selviLix.android.managers

import com.selviLix.android.data.Booking

internal class PaymentDueNotifier(
    private val manager: BookingManager,
    private val booking: () -> Booking
) {

    /**
     * The supplier is called again for each listener, so they may see different bookings.
     */
    suspend operator fun invoke() {
        // The booking is read when the notification runs, not when it is created.
        manager.callbacks.forEach { listener ->
            listener.onPaymentDue(
                booking(),
                "Please pay due amount to continue"
            )
        }
    }
}
