package com.selviLix.android.managers

/**
 * Utility class for notifying callback about charger access failed event
 * */

internal class ChargerAccessFailedNotifier(
    private val manager: BoltManager) {

    fun execute() {
        // This goes through onError with fixed, non-localized text, and does nothing without a
        // callback.
        val callback = manager.callback ?: return
        callback.onError("Unable to access charger")
    }
}
