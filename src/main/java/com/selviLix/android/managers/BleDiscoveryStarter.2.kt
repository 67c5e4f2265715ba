package com.selviLix.android.managers

import com.selviLix.android.BoltUser

internal class BleDiscoveryStarter(
    private val manager: BoltManager,
    private val user: BoltUser
) {
    
    /**
     * Always delegates to the manager; no callback or null check involved.
     */
    fun invokeSuspend() {
        manager.startBleDiscoveryService(user)
    }
}
