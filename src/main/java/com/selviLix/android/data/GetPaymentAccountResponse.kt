/*
 * Gson envelope with a status code and a nullable PaymentAccountInternal list.
 */
package com.selviLix.android.data

import com.google.gson.annotations.SerializedName

data class GetPaymentAccountResponse(
    @SerializedName("status")
    val status: Int,
    @SerializedName("data")
    val paymentAccountInternals: List<PaymentAccountInternal>?
)
