/*
 * Wraps a bill-fetch response under the JSON key "bill" for Gson.
 */
package com.norbevel.payment

import com.google.gson.annotations.SerializedName

data class BillFetchResHeader(
    @SerializedName("bill")
    val bill : BillFetchResData
)
