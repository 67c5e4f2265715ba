/*
 * Describes one input parameter: name, type, length bounds, optionality and an optional regex.
 */
package com.norbevel.payment

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Each JSON key matches its property name, so Gson and kotlinx.serialization read the same keys.
 */
@Serializable
data class ParamInfoData(
    @SerializedName("dataType") val dataType: String,
    @SerializedName("maxLength") val maxLength: Int,
    @SerializedName("minLength") val minLength: Int,
    @SerializedName("paramName") val paramName: String,
    @SerializedName("isOptional") val isOptional: Boolean,
    @SerializedName("regEx") val regEx: String?
)
