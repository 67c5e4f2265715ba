/*
 * Connects the activity to the charger when its Bluetooth adapter exists and is enabled; otherwise
 * hands off to the activity's own adapter check.
 */
package com.selviLix.android.ui.activities

import kotlinx.coroutines.coroutineScope

suspend fun checkBluetoothCoroutine(chargerControlActivity: ChargerControlActivity)  = coroutineScope<Unit> {
if (chargerControlActivity.bluetoothAdapter != null
            && chargerControlActivity.bluetoothAdapter!!.isEnabled()) {
            chargerControlActivity.connectToCharger()
        } else {
            chargerControlActivity.checkBluetoothAdapter()
        }
}
