/*
 * Gson-mapped record of one saved biller input, found in UserSaveResHeader's userSaves list,
 * pairing a biller with one input key and value.
 */
package com.norbevel.payment

import com.google.gson.annotations.SerializedName

data class UserSaveData(
    @SerializedName("id")
    val id: String,
    @SerializedName("billerId")
    val billerId: String,
    @SerializedName("billerName")
    val billerName: String,
    @SerializedName("inputParamKey")
    val inputParamKey: String,
    @SerializedName("inputParamValue")
    val inputParamValue: String
)
