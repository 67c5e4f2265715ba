/*
 * Gson maps this data class to a JSON object with keys billerId and inputParams.
 */
package com.norbevel.payment

import com.google.gson.annotations.SerializedName

data class BillValidateReqData (
    @SerializedName("billerId") val billerId: String,
    @SerializedName("inputParams") val inputParams: BillFetchInputParamData
)
