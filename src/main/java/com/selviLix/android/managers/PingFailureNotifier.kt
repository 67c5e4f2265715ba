/*
 * Reports a fixed ping failure error to the manager's callback, when set.
 */
package com.selviLix.android.managers

internal class PingFailureNotifier(private val manager: BoltManager) {
    fun run() {
        manager.callback?.onError("Unable to ping charger")
    }
}
