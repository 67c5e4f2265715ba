/*
 * Gson models for a BBPS transaction list response, where the "transactions" array maps to entries
 * holding biller, date, reference id, amount, status and mobile.
 */
package com.norbevel.payment

import com.google.gson.annotations.SerializedName

data class BBPSTxnResHeader(
    @SerializedName("transactions")
    val transactions: List<BBPSTxnResData>
) {
    /**
     * Amount and date stay strings exactly as received.
     */
    data class BBPSTxnResData(
        @SerializedName("billerId")
        val billerId: String,
        @SerializedName("txnDate")
        val txnDate: String,
        @SerializedName("txnReferenceId")
        val txnReferenceId: String,
        @SerializedName("amount")
        val amount: String,
        @SerializedName("txnStatus")
        val txnStatus: String,
        @SerializedName("mobile")
        val mobile: String,
    )

}
