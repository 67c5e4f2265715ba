/*
 * Sends one fixed active-booking fetch error to each callback the booking manager holds.
 */
package com.selviLix.android.managers

internal class NotifyActiveBookingError(private val manager: BookingManager) : SuspendableUseCase {
  override suspend operator fun invoke() {
    for (callback in manager.callbacks) {
      callback.onError("Failed to fetch active booking")
    }
  }
}
