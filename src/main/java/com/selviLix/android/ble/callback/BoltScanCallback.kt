/*
 * callbackType and result come from the BLE scanner. boltUser is nullable, so handlers must allow
 * a result with no user attached.
 */
package com.selviLix.android.ble.callback

import com.selviLix.android.BoltUser
import no.nordicsemi.android.support.v18.scanner.ScanResult

/** Receives every device BleDiscoveryService finds. */
interface BoltScanCallback {
    fun onScanResult(callbackType: Int, result: ScanResult, boltUser: BoltUser?)
}
