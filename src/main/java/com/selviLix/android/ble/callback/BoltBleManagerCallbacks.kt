/*
 * Extends the BLE library's BleManagerCallbacks with one method per charger characteristic. Each
 * method receives that characteristic's notified value as a library Data object, left for the
 * receiver to decode.
 */
package com.selviLix.android.ble.callback

import no.nordicsemi.android.ble.BleManagerCallbacks
import no.nordicsemi.android.ble.data.Data

/** The connection events plus the values the charger notifies on each of its characteristics. */
interface BoltBleManagerCallbacks : BleManagerCallbacks {
    fun onCommandCharacteristicDataReceived(data: Data)
    fun onHouseKeepingCharacteristicDataReceived(data: Data)
    fun onOtaCharacteristicDataReceived(data: Data)
    fun onChargerLogCharacteristicDataReceived(data: Data)
}
