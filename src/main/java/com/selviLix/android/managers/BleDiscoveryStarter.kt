/*
 * Asks the given BoltManager to start the BLE discovery service for the stored user.
 */
package com.selviLix.android.managers

import com.selviLix.android.BoltUser
import timber.log.Timber

/**
 * Utility class for starting ble discovery service
 * */
internal class BleDiscoveryStarter(
    private val manager: BoltManager,
    private val user: BoltUser) {
    fun execute() {
        Timber.d("startBleDiscoveryService")
        manager.startBleDiscoveryService(user)
    }

    /**
     * Makes the same call as execute, but without the debug log line.
     */
    fun invokeSuspend() {
        manager.startBleDiscoveryService(user)
    }
}
