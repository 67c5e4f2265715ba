package com.selviLix.android.managers

/**
 * Utility class for notifying callback about charger access error event
 * */

internal class ChargerAccessErrorNotifier(
    private val manager: BoltManager) {

    fun execute() {
        // Fixed English text rather than a string resource, so it is not localized.
        val callback = manager.callback ?: return
        callback.onError("Unable to access charger")
    }
}
