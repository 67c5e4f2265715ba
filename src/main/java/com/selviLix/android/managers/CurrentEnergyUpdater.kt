/*
 * Pushes bleManager's current-booking energy string into the manager's energy sync; bleManager
 * must be non-null.
 */
package com.selviLix.android.managers

internal class CurrentEnergyUpdater(private val manager: BoltManager) {
    fun run() {
        manager.syncEnergyConsumed(manager.bleManager!!.getCurrentBookingEnergyConsumptionString())
    }
}
