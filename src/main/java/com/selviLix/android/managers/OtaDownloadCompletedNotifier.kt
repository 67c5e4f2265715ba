package com.selviLix.android.managers

/**
 * Utility class for notifying callback about Download completed event
 * */

internal class OtaDownloadCompletedNotifier(
    private val manager: BoltManager) {

    fun execute() {
        // This reads otaCallback only; it is a no-op while that is unset.
        val callback = manager.otaCallback ?: return
        callback.onDownCompleted()
    }
}
