/*
 * Returns true only when the adapter exists and is enabled, the activity's bleConnected flag is
 * false, and the BLE manager reports itself connected.
 */
package com.selviLix.android.ui.activities

import kotlinx.coroutines.coroutineScope

suspend fun isBleConnectedCoroutine(chargerControlActivity: ChargerControlActivity): Boolean  = coroutineScope {
    (chargerControlActivity.bluetoothAdapter != null && chargerControlActivity.bluetoothAdapter!!.isEnabled()
            && !chargerControlActivity.bleConnected
            && chargerControlActivity.bleManager != null && chargerControlActivity.bleManager!!.isConnected())
}
