/*
 * Holds the list of amount options that a bill fetch response carries under the JSON key "option".
 */
package com.norbevel.payment

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class BillFetchAmountOptionsHolder(
    @SerializedName("option") val option: List<BillFetchAmountOptionsData>
)
