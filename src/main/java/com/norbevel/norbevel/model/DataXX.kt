/*
 * Immutable record of eight string fields; equality compares every field, including hash.
 */
package com.norbevel.norbevel.model

data class DataXX(
    val bankId: String,
    val challanNumber: String,
    val hash: String,
    val resCode: String,
    val resMsg: String,
    val tagId: String,
    val tid: String,
    val vehicleRegNo: String
)
