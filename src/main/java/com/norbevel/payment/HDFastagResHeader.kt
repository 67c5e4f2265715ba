/*
 * Wraps a tag response: a success string and a list of parsed records.
 */
package com.norbevel.payment

import com.google.gson.annotations.SerializedName

class HDFastagResHeader (
    @SerializedName("success")
    val success: String,
    @SerializedName("data")
    val data: List<HDFastagData>
)
