/*
 * Describes one amount option by name, keeping its amount value as a string rather than a number.
 */
package com.norbevel.payment

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class BillFetchAmountOptionsData(
    @SerializedName("amountName")
    val amountName: String,

    @SerializedName("amountValue")
    val amountValue: String,
)
