/*
 * Wraps the bill-fetch input parameter list, serialized under JSON key "input".
 */
package com.norbevel.payment

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class BillFetchInputParamData(
    @SerializedName("input")
    val input: List<InputParamReqData>
)
