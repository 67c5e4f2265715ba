/*
 * Nests a status and message pair under an "order" JSON key for Gson; both inner values are
 * nullable, so either may be absent.
 */
package com.norbevel.payment

import com.google.gson.annotations.SerializedName

data class CashfreeTxnGetStatusRequestHeader (
    @SerializedName("order")
    val order: CashfreeTxnGetStatusData
) {
    data class CashfreeTxnGetStatusData(
        @SerializedName("txnStatus")
        val txnStatus: String?,
        @SerializedName("txnMessage")
        val txnMessage: String?
    )
}
