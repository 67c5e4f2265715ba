/*
 * Passes the added feedback text to every registered listener through onFeedbackAdded.
 */
package com.selviLix.android.managers

internal class FeedbackAddedNotifier(private val manager: BookingManager, private val feedback: String) {

    suspend operator fun invoke() {
        manager.callbacks.forEach { listener ->
            listener.onFeedbackAdded(feedback)
        }
    }
}
