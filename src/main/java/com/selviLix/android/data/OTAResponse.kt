/*
 * Gson envelope holding a status code and a nullable string under data.
 */
package com.selviLix.android.data

import com.google.gson.annotations.SerializedName

data class OTAResponse(
    @SerializedName("status")
    val status: Int,
    @SerializedName("data")
    val otaFile:String?
)
