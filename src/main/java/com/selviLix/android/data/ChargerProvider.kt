/*
 * Maps a JSON object's companyId and companyName onto a Gson data class.
 */
package com.selviLix.android.data

import com.google.gson.annotations.SerializedName

data class ChargerProvider(
        @SerializedName("companyId")
        val companyId: String,

        @SerializedName("companyName")
        val companyName: String
)
