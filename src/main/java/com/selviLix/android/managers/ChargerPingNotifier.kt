/*
 * Passes the pinged charger's id to the manager's callback, if one is set.
 */
package com.selviLix.android.managers

class ChargerPingNotifier(private val manager: BoltManager, private val chargerId: String) {

    fun run() {
        manager.callback?.onChargerPing(chargerId)
    }
}
