/*
 * Passes one charger to listeners as a suspendable use case, first to the BoltManager callback,
 * then to each BookingManager callback.
 */
package com.selviLix.android.managers

import com.selviLix.android.api.v3.data.BoltCharger

internal class NotifyChargerById(
    private val boltManager: BoltManager?,
    private val charger: BoltCharger
) : SuspendableUseCase {
    private var manager: BookingManager? = null

    constructor(manager: BookingManager, charger: BoltCharger) : this(null as BoltManager?, charger) {
        this.manager = manager
    }

    override suspend operator fun invoke() {
        boltManager?.callback?.onChargerById(charger)
        // With no BookingManager, the elvis return ends invoke here after the BoltManager
        // callback.
        for (bookingCallback in manager?.callbacks ?: return) {
            bookingCallback.onChargerById(charger)
        }
    }
}
