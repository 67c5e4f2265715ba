package com.norbevel.norbevel.model

/**
 * Every field, including StatusCode and SerialNo, is a String, so numeric checks need parsing
 * first.
 */
data class VehicleInfo(
    val SerialNo: String,
    val Status: String,
    val StatusCode: String,
    val VechileNo: String
)
