/*
 * Describes the Gson-mapped reply that carries feedback questions: a status and message wrap a
 * list of entries, each entry groups questions under a uniqueRating value, and each question holds
 * its answer options and product types. Every property has a default, so Kotlin generates a
 * no-argument constructor that Gson can use, and keys absent from the JSON keep null or an empty
 * list.
 */
package com.selviLix.android.api.v3.data

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class FeedbackQuestionsResponse(
    @SerializedName("status")
    val status: Int? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("data")
    val data: ArrayList<FeedbackData> = ArrayList()
) {
    data class FeedbackData(
       @SerializedName("uniqueRating")
        val uniqueRating: String? = null,
       @SerializedName("questions")
        val questions: ArrayList<Questions> = ArrayList()
    ) {
        data class Questions(
           @SerializedName("questionId")
            val questionId: String? = null,
           @SerializedName("question")
            val question: String? = null,
           @SerializedName("questionType")
            val questionType: String? = null,
           @SerializedName("options")
            val options: ArrayList<Options> = ArrayList(),
           @SerializedName("productType")
            val productType: ArrayList<String> = ArrayList()
        ) {
            data class Options(
               @SerializedName("value")
                val value: String? = null,
               @SerializedName("weight")
                val weight: Int? = null,
               @SerializedName("_id")
                val Id: String? = null
            )
        }
    }
}
