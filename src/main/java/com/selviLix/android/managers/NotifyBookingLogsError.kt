/*
 * Sends one fixed booking-log fetch error message to each callback the booking manager holds.
 */
package com.selviLix.android.managers

internal class NotifyBookingLogsError(private val manager: BookingManager) : SuspendableUseCase {
  override suspend operator fun invoke() {
    for (callback in manager.callbacks) {
      callback.onError("Failed to fetch booking logs")
    }
  }
}
