package com.selviLix.android.managers

import com.selviLix.android.api.v3.data.BoltCharger

internal class NotifyChargerById(
    private val manager: BookingManager,
    private val charger: BoltCharger
) : SuspendableUseCase {
  override suspend operator fun invoke() {
    // Callbacks run one after another in manager.callbacks iteration order.
    for (bookingCallback in manager.callbacks) {
      bookingCallback.onChargerById(charger)
    }
  }
}
