/*
 * Maps a Gson status-and-message response, where the JSON data field is read as the pingResponse
 * string.
 */
package com.selviLix.android.data

import com.google.gson.annotations.SerializedName

data class ChargerPingResponse(
        @SerializedName("status")
        val status: Int,

        @SerializedName("message")
        val message: String,

        @SerializedName("data")
        val pingResponse: String
)
