package com.selviLix.android.managers

import com.selviLix.android.api.v3.data.BoltCharger

internal class NotifyChargerById(
    private val boltManager: BoltManager,
    private val charger: BoltCharger
) {
    fun invoke() {
        // Does nothing when no callback is registered; the charger is passed through unchanged.
        boltManager.callback?.onChargerById(charger)
    }
}
