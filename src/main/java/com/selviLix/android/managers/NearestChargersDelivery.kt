/*
 * Builds map entries for nearby chargers, drops any that the manager flags as test chargers, and
 * delivers the rest to the callback.
 */
package com.selviLix.android.managers

import com.selviLix.android.api.v3.data.NearestChargersListModel
import com.selviLix.android.api.v3.data.NearestChargersListOnMap

class NearestChargersDelivery(private val nearestChargers: List<NearestChargersListModel.ChargersListData>, private val manager: BoltManager) {
    fun run() {
        val boltCharger = arrayListOf<NearestChargersListOnMap>()
        for (charger in nearestChargers) {
            // Skipping test chargers keeps them out of the delivered list, so an all-test input
            // delivers an empty list.
            if (manager.isTestCharger(charger.charger.chargerId)) {
                continue
            }
            boltCharger.add(manager.toNearestChargerOnMap(charger))
        }
        manager.callback?.onNearestChargersListAvailable(boltCharger)
    }
}
