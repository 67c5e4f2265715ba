/*
 * Gson-mapped reply whose JSON "data" field is a single string, exposed as key.
 */
package com.selviLix.android.api.v3.data

import com.google.gson.annotations.SerializedName

data class KeyResponse(
    @SerializedName("status")
    val status: Int,
    @SerializedName("data")
    val key: String,
    @SerializedName("message")
    val message: String
)
