/*
 * Maps fetched map charger data through the BoltManager's mapper, dropping any whose charger id is
 * a test charger, and gives the callback the resulting list.
 */
package com.selviLix.android.managers

import com.selviLix.android.api.v3.data.BoltChargersOnMap
import com.selviLix.android.api.v3.data.ChargersOnMapModel

internal class NotifyChargersAvailable(
    private val chargers: List<ChargersOnMapModel.ChargerData>,
    private val boltManager: BoltManager
) {
    fun invoke() {
        // Test chargers are never reported to the callback
        val boltChargers = ArrayList<BoltChargersOnMap>()
        for (data in chargers) {
            if (boltManager.isTestCharger(data.charger.chargerId)) {
                continue
            }
            // Kept chargers stay in input order.
            boltChargers.add(boltManager.boltChargersOnMapNetworkMapper(data))
        }

        // Runs even if every charger was skipped, so the callback may get an empty list.
        boltManager.callback?.onChargersAvailable(boltChargers)
    }
}
