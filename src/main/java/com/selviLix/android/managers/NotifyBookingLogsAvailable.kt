/*
 * Passes the supplied booking logs to each callback registered on the booking manager; every
 * callback receives the same list reference.
 */
package com.selviLix.android.managers

import com.selviLix.android.api.v3.data.BookingLog

internal class NotifyBookingLogsAvailable(
    private val manager: BookingManager,
    private val bookingLogs: ArrayList<BookingLog>
) : SuspendableUseCase {
  override suspend operator fun invoke() {
    for (callback in manager.callbacks) {
      callback.onBookingLogsAvailable(bookingLogs)
    }
  }
}
