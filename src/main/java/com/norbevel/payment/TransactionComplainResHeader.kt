/*
 * Models a complaint response whose complaint object carries a complaintId string.
 */
package com.norbevel.payment

import com.google.gson.annotations.SerializedName

data class TransactionComplainResHeader(
    @SerializedName("complaint")
    val complaint: TransactionComplainResData
) {
    /**
     * Mirrors the JSON object found under the complaint key.
     */
    data class TransactionComplainResData(
        @SerializedName("complaintId")
        val complaintId : String
    )
}
