/*
 * Wraps a numeric status and an optional payment account parsed from the data key.
 */
package com.selviLix.android.data

import com.google.gson.annotations.SerializedName

data class PaymentAccountResponse(
        @SerializedName("status")
    val status: Int,
        @SerializedName("data")
    val paymentAccountInternal: PaymentAccountInternal?
)
