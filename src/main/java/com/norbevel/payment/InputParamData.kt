/*
 * Wraps a list of ParamInfoData under the key paramInfo.
 */
package com.norbevel.payment

import com.google.gson.annotations.SerializedName

import kotlinx.serialization.Serializable

/**
 * Gson and kotlinx agree because names match.
 */
@Serializable
data class InputParamData(
    @SerializedName("paramInfo") val paramInfo: List<ParamInfoData>
)
