/*
 * Signals sync completion to the callback, then stops scanning and disconnects.
 */
package com.selviLix.android.managers

internal class SyncCompleteNotifier(private val manager: BoltManager) {
    fun run() {
        manager.callback?.onSyncCompleted()
        manager.stopScanAndDisconnect()
    }
}
