/*
 * Request body for one BBPS transaction, sent under JSON key "refId".
 */
package com.norbevel.payment

import com.google.gson.annotations.SerializedName

    data class BBPSTxnReqByTxnRefID(
        @SerializedName("refId")
        val txnRefId: String
    )
