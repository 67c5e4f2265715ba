/*
 * Nests one transaction-status record under a "payload" JSON key for Gson.
 */
package com.norbevel.payment

import com.google.gson.annotations.SerializedName

data class CashfreeTxnStatusRequestBody(
    @SerializedName("payload")
    val payload: CashfreeTransactionStatusData
)
