/*
 * Wraps the extra bill details in one list under the JSON key info.
 */
package com.norbevel.payment

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class BillFetchAdditionInfoHolder(
    @SerializedName("info")
    val info: List<BillFetchAdditionInfoData>
)
