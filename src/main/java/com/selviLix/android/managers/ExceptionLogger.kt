/*
 * Logs only the exception's message as an error through Timber.
 */
package com.selviLix.android.managers

import timber.log.Timber

internal class ExceptionLogger(private val e: Exception) {

    suspend operator fun invoke() {
        Timber.e(e.message)
    }
}
