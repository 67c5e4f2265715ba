/*
 * Models the biller data in a bill fetch response, readable through Gson's serialized names or
 * kotlinx serialization, whose property names match those keys; only billAmount is declared
 * non-null.
 */
package com.norbevel.payment

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Amounts and dates stay as raw strings, so any numeric or date parsing is left to the code that
 * reads them.
 */
@Serializable
data class BillFetchBillerRespData(
    @SerializedName("amountOptions") val amountOptions: BillFetchAmountOptionsHolder?,
    @SerializedName("billAmount") val billAmount: String,
    @SerializedName("billDate") val billDate: String?,
    @SerializedName("billNumber") val billNumber: String?,
    @SerializedName("billPeriod") val billPeriod: String?,
    @SerializedName("customerName") val customerName: String?,
    @SerializedName("dueDate") val dueDate: String?
)
