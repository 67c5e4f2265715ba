/*
 * Reports a failed question fetch to the manager's callbacks with a localized message, then logs
 * the exception.
 */
package com.selviLix.android.managers

import com.selviLix.android.BoltUser
import com.selviLix.android.R
import timber.log.Timber

private suspend fun QuestionsFailureNotifier(manager: BookingManager, user: BoltUser, e: Exception) {
    manager.callbacks.forEach {
        it.onError(user.context.getString(R.string.failed_to_fetch_questions))
    }
    // Skipped if any callback throws.
    Timber.e(e)
}
