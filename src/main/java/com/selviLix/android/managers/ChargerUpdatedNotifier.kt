package com.selviLix.android.managers

import com.selviLix.android.api.v3.data.ChargersModel

/**
 * Utility class for notifying callback about Charger updated event
 * */

internal class ChargerUpdatedNotifier(
    private val manager: BoltManager,
    private val charger: ChargersModel.ChargerData) {

    fun execute() {
        val callback = manager.callback ?: return
        // The raw ChargerData is mapped through the manager first; this callback never receives
        // the model type itself.
        callback.onChargerUpdated(manager.mapChargerOnMap(charger))
    }
}
