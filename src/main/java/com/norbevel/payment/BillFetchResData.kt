/*
 * Holds one parsed bill-fetch response: request id, response code, input parameters, biller
 * response and optional additional info, each bound to the matching JSON key.
 */
package com.norbevel.payment

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Annotated for both kotlinx.serialization and Gson; additionalInfo is the only nullable field, so
 * every other field expects a value.
 */
@Serializable
data class BillFetchResData(
    @SerializedName("requestId")
    val requestId : String,
    @SerializedName("responseCode")
    val responseCode : String,
    @SerializedName("inputParams")
    val inputParams : BillFetchInputParamData,
    @SerializedName("billerResponse")
    val billerResponse : BillFetchBillerRespData,
    @SerializedName("additionalInfo")
    val additionalInfo : BillFetchAdditionInfoHolder?,
)
