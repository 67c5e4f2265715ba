/*
 * Gson-mapped request body that saves one input key and value for a user against a biller in a
 * category.
 */
package com.norbevel.payment

import com.google.gson.annotations.SerializedName

data class UserSaveReqData(
    @SerializedName("category")
    val category: String,
    @SerializedName("billerId")
    val billerId: String,
    @SerializedName("userId")
    val userId: String,
    @SerializedName("inputParamKey")
    val inputParamKey: String,
    @SerializedName("inputParamValue")
    val inputParamValue: String
)
