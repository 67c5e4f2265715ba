/*
 * Groups feedback questions under one rating. The question and option lists are non-null, while
 * every text value may be null.
 */
package com.selviLix.android.api.v3.data

/** The feedback questions asked for one rating. */
data class FeedbackQuestionsByRating(
    val rating: String?,
    val questions: ArrayList<FeedbackQuestion>
) {
    data class FeedbackQuestion(
        val questionId: String?,
        val question: String?,
        val options: ArrayList<Options>
    ) {
        data class Options(val value: String?)
    }
}
