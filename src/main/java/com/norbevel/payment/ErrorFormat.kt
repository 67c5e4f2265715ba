/*
 * Models an error reply as a status, a message and an optional list of detailed errors.
 */
package com.norbevel.payment

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class ErrorFormat(
    @SerializedName("status")
    val status: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("errors")
    val errors: List<String>?
)
