/*
 * Holds five string fields that Gson reads from identically named JSON keys.
 */
package com.norbevel.payment

import com.google.gson.annotations.SerializedName

/**
 * Gson sets these properties by reflection, so a key missing from the JSON leaves its property
 * null despite the non-null type.
 */
data class BillValidateResData (
    @SerializedName("requestId") val requestId: String,
    @SerializedName("responseReason") val responseReason: String,
    @SerializedName("complianceCode") val complianceCode: String,
    @SerializedName("complianceReason") val complianceReason: String,
    @SerializedName("approvalRefNo") val approvalRefNo: String
)
