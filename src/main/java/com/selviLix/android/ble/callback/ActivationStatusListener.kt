/*
 * A fun interface, so a caller can pass a lambda that takes the Boolean result.
 */
package com.selviLix.android.ble.callback

/** Told whether the charger took the activation request. */
fun interface ActivationStatusListener {
    fun result(success: Boolean)
}
