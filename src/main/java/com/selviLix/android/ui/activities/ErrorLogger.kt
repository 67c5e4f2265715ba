/*
 * Logs only the exception's message at error level through Timber.
 */
package com.selviLix.android.ui.activities

import timber.log.Timber

internal class ErrorLogger(private val exception: Exception) {
    internal operator fun invoke() {
        Timber.e(exception.message)

    }
}
