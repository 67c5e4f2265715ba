/*
 * Holds the body of a transaction complaint request; Gson writes each property under the JSON key
 * given in its annotation.
 */
package com.norbevel.payment

import com.google.gson.annotations.SerializedName

/**
 * All six fields are non-null Strings, so the otp and complaint text must be set before this is
 * built.
 */
data class TransactionComplainReqData(
    @SerializedName("mobile")
    val mobile: String,
    @SerializedName("userId")
    val userId: String,
    @SerializedName("otp")
    val otp: String,
    @SerializedName("txnRefId")
    val txnRefId: String,
    @SerializedName("complaintDisposition")
    val complaintDisposition: String,
    @SerializedName("complaintDesc")
    val complaintDesc: String
)
