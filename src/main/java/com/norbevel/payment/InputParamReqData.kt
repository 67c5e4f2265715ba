/*
 * One name and value pair, both strings.
 */
package com.norbevel.payment

import com.google.gson.annotations.SerializedName

import kotlinx.serialization.Serializable

/**
 * Annotation keys equal property names, so both serializers emit identical JSON.
 */
@Serializable
data class InputParamReqData(
    @SerializedName("paramName")
    val paramName:String,
    @SerializedName("paramValue")
    val paramValue:String,
)
