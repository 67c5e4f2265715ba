/*
 * Sends a fixed invalid-credentials error message to each callback the booking manager holds.
 */
package com.selviLix.android.managers

internal class NotifyInvalidCredentials(private val manager: BookingManager) : SuspendableUseCase {
  override suspend operator fun invoke() {
    for (callback in manager.callbacks) {
      callback.onError("Invalid credentials")
    }
  }
}
