/*
 * Maps each charger record through the manager and delivers the resulting list to its callback.
 */
package com.selviLix.android.managers

import com.selviLix.android.api.v3.data.BoltCharger
import com.selviLix.android.api.v3.data.ChargersModel

class MyChargersDelivery(private val chargers: List<ChargersModel.ChargerData>, private val manager: BoltManager) {
    fun run() {
        val allChargers = arrayListOf<BoltCharger>()
        for (charger in chargers) {
            allChargers.add(manager.mapChargerOnMap(charger))
        }
        // An empty input still delivers an empty list.
        manager.callback?.onMyChargersAvailable(allChargers)
    }
}
