/*
 * Logs a debug trace first, then asks the booking manager to start the BLE discovery service for
 * the given user.
 */
package com.selviLix.android.managers

import com.selviLix.android.BoltUser
import timber.log.Timber

internal class StartBleDiscovery(
    private val manager: BookingManager,
    private val user: BoltUser
) : SuspendableUseCase {
  override suspend operator fun invoke() {
    Timber.d("startBleDiscoveryService")
    manager.startBleDiscoveryService(user)
  }
}
