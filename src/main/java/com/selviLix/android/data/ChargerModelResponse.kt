/*
 * Maps a Gson response with status and message, where the JSON data array becomes the models list
 * of Product.
 */
package com.selviLix.android.data

import com.google.gson.annotations.SerializedName

data class ChargerModelResponse(
        @SerializedName("status")
        val status: Int,
        @SerializedName("data")
        val models: List<Product>,
        @SerializedName("message")
        val message: String
)
