/*
 * Parcelable Gson model of a feedback submission. It holds a rating, a responded flag, booking and
 * product identifiers, and a list of answers, each pairing a question ID with its values.
 */
package com.selviLix.android.api.v3.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList
import kotlinx.parcelize.Parcelize

@Parcelize
data class AddFeedbackRequest(
    @SerializedName("userRating")
    var userRating: String? = null,
    @SerializedName("responded")
    var responded: Boolean? = null,
    @SerializedName("response")
    var response: ArrayList<Response> = arrayListOf(),
    @SerializedName("bookingId")
    var bookingId: String? = null,
    @SerializedName("productId")
    var productId: String? = null,
    @SerializedName("productType")
    var productType: String? = null

) : Parcelable
{
  // Every parameter has a default, so Kotlin adds a no-argument constructor, and an omitted
  // "value" stays an empty list.
  @Parcelize
  data class Response(
      @SerializedName("questionId") var questionId: String? = null,
      @SerializedName("value") var value: ArrayList<String> = arrayListOf()
  ) : Parcelable
}
