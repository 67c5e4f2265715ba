/*
 * Delivers feedback questions, grouped in a hash map under string keys, to each callback
 * registered on the booking manager.
 */
package com.selviLix.android.managers

import com.selviLix.android.api.v3.data.FeedbackQuestionsByRating

internal class NotifyFeedbackQuestions(
    private val manager: BookingManager,
    private val feedbackQuestions: HashMap<String, FeedbackQuestionsByRating>
) : SuspendableUseCase {
  override suspend operator fun invoke() {
    for (callback in manager.callbacks) {
      callback.onFeedbackQuestionsAvailable(feedbackQuestions)
    }
  }
}
