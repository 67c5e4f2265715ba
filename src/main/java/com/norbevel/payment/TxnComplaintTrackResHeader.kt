/*
 * Gson-mapped response that holds one complaint's tracking result under the complaintStatus key,
 * with its fields in the nested class.
 */
package com.norbevel.payment

import com.google.gson.annotations.SerializedName

data class TxnComplaintTrackResHeader(
    @SerializedName("complaintStatus")
    val complaintStatus: TxnComplaintTrackResData
) {
    /**
     * Only complaintId is non-null; the other three fields are nullable, so a response may leave
     * them out.
     */
    data class TxnComplaintTrackResData(
        @SerializedName("complaintId")
        val complaintId: String,
        @SerializedName("complaintAssigned")
        val complaintAssigned: String?,
        @SerializedName("remark")
        val remark: String?,
        @SerializedName("status")
        val status: String?
    )
}
