/*
 * Reports a charger access failure through the manager's error-message notifier rather than
 * looping over callbacks itself.
 */
package com.selviLix.android.managers

internal class NotifyChargerAccessError(private val manager: BookingManager) : SuspendableUseCase {
  override suspend operator fun invoke() {
    manager.notifyListenersForErrorMessage("Unable to access charger")
  }
}
