package com.selviLix.android.managers

/**
 * Utility class for notifying callback about Download in Progress event
 * */

internal class OtaDownloadInProgressNotifier(
    private val manager: BoltManager) {

    fun execute() {
        // This reads otaCallback, not callback; it does nothing when none is registered.
        val callback = manager.otaCallback ?: return
        callback.onDownloadInProgress()
    }
}
