/*
 * A table of pincode rows, each naming the taluka, district and state for one pincode.
 */
package com.norbevel.norbevel.model

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Through the annotation, Gson fills sheet1 from the JSON key Sheet1 rather than from the property
 * name.
 */
data class PincodeData(
    @SerializedName("Sheet1") val sheet1: ArrayList<Pincode>
) {
    data class Pincode(
        val pincode: String,
        val taluka: String,
        val district: String,
        val state: String)
}
