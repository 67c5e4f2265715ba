/*
 * Gson-mapped request body naming the complaint to track; complaintType defaults to "Transaction"
 * when not given.
 */
package com.norbevel.payment

import com.google.gson.annotations.SerializedName

data class TxnComplaintTrackReqData(
    @SerializedName("complaintId")
    val complaintId: String,
    @SerializedName("complaintType")
    val complaintType: String = "Transaction"
)
