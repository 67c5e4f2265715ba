/*
 * Delivers the given active bookings list to each callback registered on the booking manager, in
 * iteration order.
 */
package com.selviLix.android.managers

import com.selviLix.android.data.Booking

internal class NotifyActiveBookings(
    private val manager: BookingManager,
    private val bookings: ArrayList<Booking>
) : SuspendableUseCase {
  override suspend operator fun invoke() {
    for (callback in manager.callbacks) {
      callback.onActiveBooking(bookings)
    }
  }
}
