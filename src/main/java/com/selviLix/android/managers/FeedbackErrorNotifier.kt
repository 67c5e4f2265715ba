/*
 * Reports a feedback failure to every listener, then logs the whole exception.
 */
package com.selviLix.android.managers

import com.selviLix.android.BoltUser
import com.selviLix.android.exception.BoltException
import com.selviLix.android.R
import timber.log.Timber

internal class FeedbackErrorNotifier(private val manager: BookingManager, private val e: BoltException, private val user: BoltUser) {

    suspend operator fun invoke() {
        // A null exception message falls back to the localized failed-feedback string.
        manager.callbacks.forEach { listener ->
            listener.onError(e.message ?: user.context.getString(R.string.failed_to_add_feedback))
        }
        Timber.e(e)
    }
}
