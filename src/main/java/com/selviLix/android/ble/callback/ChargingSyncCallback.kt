/*
 * A fun interface, so a lambda over the success flag and status string can stand in for it.
 */
package com.selviLix.android.ble.callback

/** Told when a charging log sync ends (or could not start); status is one of BoltBleManager's CHARGING_* values. */
fun interface ChargingSyncCallback {
    fun onSyncComplete(success: Boolean, status: String)
}
