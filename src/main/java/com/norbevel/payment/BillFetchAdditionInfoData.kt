/*
 * Carries one extra bill detail as a name string paired with a value string.
 */
package com.norbevel.payment

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class BillFetchAdditionInfoData(
    @SerializedName("infoName")
    val infoName: String,

    @SerializedName("infoValue")
    val infoValue: String
)
