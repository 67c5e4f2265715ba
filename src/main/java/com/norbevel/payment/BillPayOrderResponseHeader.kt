/*
 * Wraps an order response under the JSON key "order" for Gson.
 */
package com.norbevel.payment

import com.google.gson.annotations.SerializedName

data class BillPayOrderResponseHeader(
    @SerializedName("order")
    val order : OrderResponseData
)
