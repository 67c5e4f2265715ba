/*
 * Reports the charger as unavailable via the manager's error notifier, quoting its current status;
 * if the charger data or charger is null, the text shows null.
 */
package com.selviLix.android.managers

internal class NotifyChargerUnavailable(private val manager: BookingManager) : SuspendableUseCase {
  override suspend operator fun invoke() {
    manager.notifyListenersForErrorMessage(
        "Charger not available. " + "Charger is in ${manager.chargerData?.charger?.chargerStatus} state right now")
  }

}
