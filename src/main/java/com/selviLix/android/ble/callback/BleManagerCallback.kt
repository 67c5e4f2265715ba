/*
 * Five connection and authentication events. Every device argument is nullable, and the disconnect
 * status is a nullable Boolean, so handlers must accept null.
 */
package com.selviLix.android.ble.callback

import android.bluetooth.BluetoothDevice

/** What BoltBleManager tells its owner about the connection and the charger's authentication. */
interface BleManagerCallback {
    fun onAuthenticationFailed()
    fun onAuthenticationSuccessful()
    fun onDeviceConnecting(device: BluetoothDevice?)
    fun onDeviceConnected(device: BluetoothDevice?)
    fun onDeviceDisconnected(device: BluetoothDevice?, status: Boolean?)
}
