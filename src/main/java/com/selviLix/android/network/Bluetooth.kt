/*
 * Returns when there is no adapter; enable() is asynchronous, so Bluetooth may still be off when
 * this returns.
 */
package com.selviLix.android.network

import android.bluetooth.BluetoothAdapter

/** Turns Bluetooth on when the device has it switched off. */
fun checkBluetoothStatus() {
    val adapter = BluetoothAdapter.getDefaultAdapter() ?: return
    if (!adapter.isEnabled) adapter.enable()
}
