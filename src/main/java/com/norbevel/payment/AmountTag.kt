/*
 * Gson-mapped pair of an amount tag and its string value.
 */
package com.norbevel.payment

import com.google.gson.annotations.SerializedName

data class AmountTag(
    @SerializedName("amountTag")
    val amountTag: String,
    @SerializedName("value")
    val value: String
)
