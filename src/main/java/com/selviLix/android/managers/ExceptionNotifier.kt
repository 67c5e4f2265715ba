package com.selviLix.android.managers

/**
 * Utility class for notifying callback about exception event
 * */

internal class ExceptionNotifier(
    private val manager: BoltManager,
    private val error: Exception) {

    fun execute() {
        // toString() carries the class name and message, e.g. "java.io.IOException: timeout", not
        // just the message.
        val callback = manager.callback ?: return
        callback.onError(error.toString())
    }
}
