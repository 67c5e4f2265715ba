package com.norbevel.norbevel.model

import java.util.ArrayList

data class PincodeData(
    val Sheet1: ArrayList<Pincode>
) {
    /**
     * pincode is a String, so any leading zeros are kept.
     */
    data class Pincode(
        val pincode: String,
        val taluka: String,
        val district: String,
        val state: String)
}
