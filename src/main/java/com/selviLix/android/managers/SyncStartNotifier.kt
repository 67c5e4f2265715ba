/*
 * Tells the callback a sync is in progress, then starts the manager's BLE discovery service for
 * the user.
 */
package com.selviLix.android.managers

import com.selviLix.android.BoltUser

internal class SyncStartNotifier(
    private val manager: BoltManager,
    private val user: BoltUser,
) {
    fun run() {
        manager.callback?.onSyncInProgress()
        manager.startBleDiscoveryService(user)
    }
}
